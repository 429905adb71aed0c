package com.telreno.jdoline.model.Structure;

import java.io.Serializable;

/**
 * The Skypay bank form's result, handed back to the loan submission.
 * The ids are the chosen province and city ids as text.
 */
public class ST_skypayBankSubmitInfo implements Serializable {
    private String bankCode;
    private String bankName;
    /**
     * provinceId and cityId hold the chosen ids as text: id 12 is stored as "12".
     */
    private String provinceId;
    private String bankProvince;
    private String cityId;
    private String bankCity;
    /**
     * None of the fields has a default; each stays null until the form sets it.
     */
    private String motherMaidenName;
    private String birthPlace;
    private String issueDate;
    /**
     * issueDate and expiryDate are plain strings in whatever format the form wrote.
     */
    private String expiryDate;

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

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getMotherMaidenName() {
        return motherMaidenName;
    }

    public void setMotherMaidenName(String motherMaidenName) {
        this.motherMaidenName = motherMaidenName;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
