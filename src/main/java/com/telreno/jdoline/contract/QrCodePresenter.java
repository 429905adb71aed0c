package com.telreno.jdoline.contract;

/**
 * Cancels a loan in review and loads its QR code.
 */
public interface QrCodePresenter {
    /**
     * loanId is sent to the server under the name loanAppId.
     */
    void cancelLoan(String loanId);
    void loadMLQRCode(String loanId);
}
