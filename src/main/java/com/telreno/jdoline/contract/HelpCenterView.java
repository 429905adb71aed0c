package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.bean.SkypayHelpCenterBean;

/**
 * View of the Skypay repayment help page.
 */
public interface HelpCenterView extends LifecycleView {
    /**
     * The only callback: a failed load calls nothing on this view.
     */
    void getHelpCenterUrlSuccess(SkypayHelpCenterBean bean);
}
