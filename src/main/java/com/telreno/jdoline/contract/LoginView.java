package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.AckBean;

/**
 * View of the SMS login.
 */
public interface LoginView extends LifecycleView {
    void loginFail(ST_httpError error);
    void loginSuccess();
    /**
     * ack.getCode() is "SUCCESS" when the code was sent.
     */
    void sendSMSSuccess(AckBean ack);
}
