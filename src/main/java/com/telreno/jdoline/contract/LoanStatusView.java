package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;

/**
 * View routed by the latest loan status; onNoLoanStatus when there is none or it fails.
 */
public interface LoanStatusView extends LifecycleView {
    void getLoanStatusSuccess(LatestLoanStatusBean bean);
    /**
     * Takes no error, so the view cannot tell a missing loan from a failed request.
     */
    void onNoLoanStatus();
}
