/*
 * Collects the fields of a loan submission in one mutable holder: the loan app id, several text
 * blocks, withdrawal bank details, identity and address data, an optional coupon, and document
 * issue and expiry dates. Every field has a plain getter and setter with no checks or conversion,
 * so the object carries exactly what callers put in. Defaults differ by field: six text fields
 * start as empty strings, the other strings start as null, version starts at 0 and couponId at
 * null.
 */
package com.telreno.jdoline.model.Structure;

public class ST_loanSubmitInfo {

    /**
     * No initial value, so getLoanAppId() returns null until setLoanAppId is called.
     */
    private String loanAppId;
    /**
     * ct, ma, pt, behaviorInfo, deviceInfo and installApps start as "" rather than null, so their
     * getters return an empty string until set; calling a setter with null still stores null.
     */
    private String ct = "";
    private String ma = "";
    private String pt = "";
    private String behaviorInfo = "";
    private String deviceInfo = "";
    private String installApps = "";
    private String bankNo;                 // 银行编号
    private String withdrawChannel;        // 提现渠道
    private String accountNo;              // 银行账号
    /**
     * A primitive int, so an unset version reads as 0.
     */
    private int version;

    private String birthPlace;// 出生地
    private String motherMaidenName;//母亲娘家姓
    private String street1;//街道1
    private String street2;//街道2
    private String barangay;//村
    private String provinceId;// 省id
    private String cityId;// 市id
    private String email;// 邮箱
    /**
     * Integer rather than int so that a missing coupon can be held as null; a caller that unboxes
     * getCouponId() into an int gets a NullPointerException when no coupon was set.
     */
    private Integer couponId;
    /**
     * Both dates are kept as raw strings; no format is checked here, so whatever text the caller
     * sets is returned unchanged.
     */
    private String issueDate;
    private String expiryDate;

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBarangay() {
        return barangay;
    }

    public String getBehaviorInfo() {
        return behaviorInfo;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getCityId() {
        return cityId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public String getCt() {
        return ct;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getEmail() {
        return email;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getInstallApps() {
        return installApps;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLoanAppId() {
        return loanAppId;
    }

    public String getMa() {
        return ma;
    }

    public String getMotherMaidenName() {
        return motherMaidenName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getPt() {
        return pt;
    }

    public String getStreet1() {
        return street1;
    }

    public String getStreet2() {
        return street2;
    }

    public int getVersion() {
        return version;
    }

    public String getWithdrawChannel() {
        return withdrawChannel;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBarangay(String barangay) {
        this.barangay = barangay;
    }

    public void setBehaviorInfo(String behaviorInfo) {
        this.behaviorInfo = behaviorInfo;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setInstallApps(String installApps) {
        this.installApps = installApps;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLoanAppId(String loanAppId) {
        this.loanAppId = loanAppId;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public void setMotherMaidenName(String motherMaidenName) {
        this.motherMaidenName = motherMaidenName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWithdrawChannel(String withdrawChannel) {
        this.withdrawChannel = withdrawChannel;
    }
}
