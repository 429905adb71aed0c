/*
 * Holds employment details as serializable strings with a getter and setter each, plus getRegion,
 * which joins the four company location levels into one line. Fields start null; the four location
 * getters turn null into empty text, while the other getters return the stored value, which may be
 * null.
 */
package com.telreno.jdoline.model.bean;

import java.io.Serializable;

public class WorkInfoBean implements Serializable {

    private String companyAddress;

    private String companyArea;

    private String companyCity;

    private String companyDistrict;

    private String companyName;

    private String companyPhone;

    private String companyProvince;

    private String profession;

    private String salary;

    private String workCardUrl;

    public String getCompanyAddress() {
        return companyAddress;
    }

    /**
     * Null becomes "" here and in the three other location getters, so getRegion never contains
     * the word null.
     */
    public String getCompanyArea() {
        return companyArea == null ? "" : companyArea;
    }

    public String getCompanyCity() {
        return companyCity == null ? "" : companyCity;
    }

    public String getCompanyDistrict() {
        return companyDistrict == null ? "" : companyDistrict;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyProvince() {
        return companyProvince == null ? "" : companyProvince;
    }

    public String getProfession() {
        return profession;
    }

    /**
     * Always joins all four levels with single spaces, even empty ones. For example province "P",
     * city null, district "D" and area null gives "P  D ": the empty city leaves two spaces in a
     * row and the empty area leaves a trailing space.
     */
    public String getRegion() {
        return getCompanyProvince() + " " + getCompanyCity() + " " + getCompanyDistrict() + " " + getCompanyArea();
    }

    public String getSalary() {
        return salary;
    }

    public String getWorkCardUrl() {
        return workCardUrl;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyArea(String companyArea) {
        this.companyArea = companyArea;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyDistrict(String companyDistrict) {
        this.companyDistrict = companyDistrict;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCompanyProvince(String companyProvince) {
        this.companyProvince = companyProvince;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setWorkCardUrl(String workCardUrl) {
        this.workCardUrl = workCardUrl;
    }
}
