package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;

/**
 * View of the submitted-loan screen that sends the loan with its withdrawal details.
 */
public interface LoanSubmitView extends LifecycleView {
    /**
     * Called once the server accepted the loan with its withdrawal details.
     */
    void submitLoanSuccess();
    void submitLoanFail(ST_httpError err);
}
