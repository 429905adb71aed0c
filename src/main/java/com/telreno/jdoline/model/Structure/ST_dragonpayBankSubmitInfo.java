package com.telreno.jdoline.model.Structure;

import java.io.Serializable;

/**
 * The Dragonpay bank form's result, handed back to the loan submission.
 * street1, street2 and barangay are filled only for the banks that need a street address.
 */
public class ST_dragonpayBankSubmitInfo implements Serializable {
    /**
     * Every field is a String with no default, so any field the form never set stays null.
     */
    private String bankCode;
    private String bankName;
    private String email;
    /**
     * street1, street2 and barangay stay null for banks that need no street address, so readers
     * must allow null.
     */
    private String street1;
    private String street2;
    private String barangay;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getBarangay() {
        return barangay;
    }

    public void setBarangay(String barangay) {
        this.barangay = barangay;
    }
}
