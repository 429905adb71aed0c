package com.telreno.jdoline.model.bean;

/**
 * Accessor names repeat the upper-case field names exactly, so rename both together.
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
