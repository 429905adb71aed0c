/*
 * Groups five loan money figures as serializable doubles with a getter and setter each.
 * totalAmount is stored as given, not computed from the other four, so nothing here keeps it
 * consistent with them; all start at zero until set.
 */
package com.telreno.jdoline.model.bean;

import java.io.Serializable;

public class LoanAmountBean implements Serializable {
    private double dueAmount;
    private double interest;
    private double issueAmount;
    private double serviceFee;
    /**
     * Independent field: setting interest or serviceFee does not change it.
     */
    private double totalAmount;

    public double getDueAmount() {
        return dueAmount;
    }

    public double getInterest() {
        return interest;
    }

    public double getIssueAmount() {
        return issueAmount;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setDueAmount(double dueAmount) {
        this.dueAmount = dueAmount;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public void setIssueAmount(double issueAmount) {
        this.issueAmount = issueAmount;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
