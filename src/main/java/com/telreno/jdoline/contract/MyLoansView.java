package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;

import java.util.List;

/**
 * View of the loan history.
 */
public interface MyLoansView extends LifecycleView {
    void getMyLoansFail(ST_httpError error);
    /**
     * Each loan uses the same bean as the latest-loan-status endpoint.
     */
    void getMyLoansSuccess(List<LatestLoanStatusBean> loans);
}
