package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.bean.VerifyPreviewBean;

/**
 * View of the verification overview.
 */
public interface VerifyPreviewView extends LifecycleView {
    /**
     * The only callback: a failed load calls nothing on this view.
     */
    void getVerifyPreviewSuccess(VerifyPreviewBean bean);
}
