/*
 * Carries the state of one loan as a serializable value: amounts as doubles, identifiers, dates
 * and flags as strings, a period count with its unit, and an array of timestamped status entries.
 * Every field is set and read only through its own setter and getter, with no checks and no
 * derived values, so the class enforces no relation between fields such as amount and dueAmount.
 * No field has an initializer, so references read null and numbers zero until set.
 */
package com.telreno.jdoline.model.bean;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, Java derives one from the class shape, so adding,
 * removing or retyping fields makes previously serialized instances unreadable.
 */
public class LatestLoanStatusBean implements Serializable {
    private String accountNo;
    /**
     * These money fields are binary doubles, so sums or differences that callers compute from them
     * can carry rounding error; the class itself does no arithmetic.
     */
    private double adjustAmount;
    private double amount;
    private String bankCode;
    private String branch;
    private String cardNo;
    private String comments;
    private String contractNo;
    private double cost;
    /**
     * Times and dates are kept as strings as received; nothing here parses or validates their
     * format.
     */
    private String createTime;
    private String credentialNo;
    private double dueAmount;
    private String dueDate;
    private double interestAccr;
    private double issueAmount;
    private String loanAppId;
    private String merchantName;
    /**
     * A bare count; the unit it is measured in is held separately in periodUnit and nothing here
     * combines the two.
     */
    private int period;
    private String periodUnit;
    private long productId;
    private double remainAmount;
    private int remainingDays;
    private double serviceFeeAccr;
    /**
     * String-typed, not boolean, so callers decide which values they treat as set; the class does
     * not interpret them.
     */
    private String showQRCode;
    private String showWithdrawInfo;
    private String status;
    /**
     * Null until setStatusLogs runs; an empty array and null are distinct states that callers must
     * each handle.
     */
    private LatestLoanStatus_logs[] statusLogs;
    private String withdrawCode;
    private String withdrawPartner;

    public String getAccountNo() {
        return accountNo;
    }

    public double getAdjustAmount() {
        return adjustAmount;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBranch() {
        return branch;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getComments() {
        return comments;
    }

    public String getContractNo() {
        return contractNo;
    }

    public double getCost() {
        return cost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCredentialNo() {
        return credentialNo;
    }

    public double getDueAmount() {
        return dueAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public double getInterestAccr() {
        return interestAccr;
    }

    public double getIssueAmount() {
        return issueAmount;
    }

    public String getLoanAppId() {
        return loanAppId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getPeriod() {
        return period;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public long getProductId() {
        return productId;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public double getServiceFeeAccr() {
        return serviceFeeAccr;
    }

    public String getShowQRCode() {
        return showQRCode;
    }

    public String getShowWithdrawInfo() {
        return showWithdrawInfo;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into its elements changes this
     * bean's state.
     */
    public LatestLoanStatus_logs[] getStatusLogs() {
        return statusLogs;
    }

    public String getWithdrawCode() {
        return withdrawCode;
    }

    public String getWithdrawPartner() {
        return withdrawPartner;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAdjustAmount(double adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCredentialNo(String credentialNo) {
        this.credentialNo = credentialNo;
    }

    public void setDueAmount(double dueAmount) {
        this.dueAmount = dueAmount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setInterestAccr(double interestAccr) {
        this.interestAccr = interestAccr;
    }

    public void setIssueAmount(double issueAmount) {
        this.issueAmount = issueAmount;
    }

    public void setLoanAppId(String loanAppId) {
        this.loanAppId = loanAppId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setServiceFeeAccr(double serviceFeeAccr) {
        this.serviceFeeAccr = serviceFeeAccr;
    }

    public void setShowQRCode(String showQRCode) {
        this.showQRCode = showQRCode;
    }

    public void setShowWithdrawInfo(String showWithdrawInfo) {
        this.showWithdrawInfo = showWithdrawInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show
     * through getStatusLogs.
     */
    public void setStatusLogs(LatestLoanStatus_logs[] statusLogs) {
        this.statusLogs = statusLogs;
    }

    public void setWithdrawCode(String withdrawCode) {
        this.withdrawCode = withdrawCode;
    }

    public void setWithdrawPartner(String withdrawPartner) {
        this.withdrawPartner = withdrawPartner;
    }

    /**
     * A non-static inner class: each entry holds a hidden reference to an enclosing
     * LatestLoanStatusBean and can only be created through one, as in bean.new
     * LatestLoanStatus_logs(); serializing an entry also serializes that enclosing bean, which
     * works only because the outer class is Serializable too.
     */
    public class LatestLoanStatus_logs implements Serializable {
        /**
         * Both fields are plain strings as received, one timestamp and one status per entry, with
         * no ordering enforced across the array.
         */
        private String createTime;
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
