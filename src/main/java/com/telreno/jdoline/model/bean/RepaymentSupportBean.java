package com.telreno.jdoline.model.bean;

/**
 * The upper-case field names are the JSON keys of the server's answer, so they must not be
 * renamed; the accessor names repeat them.
 */
public class RepaymentSupportBean {
    private String DRAGONPAY;
    private String SKYPAY_OFFLINE;

    public String getDRAGONPAY() {
        return DRAGONPAY;
    }

    public String getSKYPAY_OFFLINE() {
        return SKYPAY_OFFLINE;
    }

    public void setDRAGONPAY(String DRAGONPAY) {
        this.DRAGONPAY = DRAGONPAY;
    }

    public void setSKYPAY_OFFLINE(String SKYPAY_OFFLINE) {
        this.SKYPAY_OFFLINE = SKYPAY_OFFLINE;
    }
}
