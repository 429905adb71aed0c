package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.WorkInfoBean;

/**
 * View of the work-info form.
 */
public interface WorkInfoView extends LifecycleView {
    void getWorkInfoSuccess(WorkInfoBean bean);
    void getWorkInfoFail(ST_httpError err);
    /**
     * No data comes back on success; the saved values are the ones the form sent.
     */
    void updateWorkInfoSuccess();
    void updateWorkInfoFail(ST_httpError err);
}
