package com.telreno.jdoline.contract;

import com.telreno.jdoline.base.LifecycleView;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.MLQRCodeBean;

/**
 * View of a loan in review: its withdrawal QR code and the cancel answer.
 */
public interface QrCodeView extends LifecycleView {
    /**
     * Each request has its own fail callback, so a failed cancel is never reported as a failed QR
     * code.
     */
    void cancelLoanFail(ST_httpError error);
    void getQrCodeFail(ST_httpError error);
    void getQrCodeSuccess(MLQRCodeBean bean);
    void cancelLoanSuccess();
}
