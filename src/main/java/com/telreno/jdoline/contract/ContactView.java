package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.ContactBean;

import java.util.List;

/**
 * View of the contacts form.
 */
public interface ContactView extends LifecycleView {
    void getContactListSuccess(List<ContactBean> contacts);
    void getContactListFail(ST_httpError error);
    /**
     * Called once the server accepted the whole list in place of its old one.
     */
    void updateContactListSuccess();
    void updateContactListFail(ST_httpError error);
}
