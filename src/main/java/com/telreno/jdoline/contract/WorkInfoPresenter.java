package com.telreno.jdoline.contract;

import com.telreno.jdoline.model.bean.WorkInfoBean;

/**
 * Loads and saves the work info.
 */
public interface WorkInfoPresenter {
    /**
     * Saving and loading report back through WorkInfoView's update and get callbacks.
     */
    void saveWorkInfo(WorkInfoBean bean);
    void loadWorkInfo();
}
