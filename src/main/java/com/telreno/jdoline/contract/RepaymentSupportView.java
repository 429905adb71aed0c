package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.RepaymentSupportBean;

/**
 * View of the repayment screen.
 */
public interface RepaymentSupportView extends LifecycleView {
    void getRepaymentSupportSuccess(RepaymentSupportBean bean);
    void getRepaymentSupportFail(ST_httpError error);
}
