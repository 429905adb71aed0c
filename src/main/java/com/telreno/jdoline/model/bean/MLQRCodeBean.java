/*
 * Pairs a loan application id with a QR code string; both start null and are stored and returned
 * as given.
 */
package com.telreno.jdoline.model.bean;

public class MLQRCodeBean {

    private String loanAppId;
    private String qrCode;

    public String getLoanAppId() {
        return loanAppId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setLoanAppId(String loanAppId) {
        this.loanAppId = loanAppId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
