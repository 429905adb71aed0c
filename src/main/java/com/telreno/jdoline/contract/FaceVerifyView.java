package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.AckBean;

/**
 * View of the loan qualification check and the hand-held photo submission.
 */
public interface FaceVerifyView extends LifecycleView {
    /**
     * Called on any success status; every error, network failures included, goes to
     * hasNo_LoanQualification.
     */
    void hasLoanQualification();
    void hasNo_LoanQualification(ST_httpError err);
    void faceVerify_hand_fail(ST_httpError err);
    void faceVerify_hand_success(AckBean ack);
}
