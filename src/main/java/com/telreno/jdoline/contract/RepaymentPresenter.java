package com.telreno.jdoline.contract;

/**
 * Loads the repayment channels.
 */
public interface RepaymentPresenter {
    void loadRepaymentSupport();
}
