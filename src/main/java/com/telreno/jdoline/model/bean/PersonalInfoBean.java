/*
 * Holds an applicant's identity, family, education and address details as serializable strings,
 * each with a plain getter and setter, plus getRegion, which builds a display string from the four
 * address levels province, city, district and area. Fields start non-null so reads give empty text
 * before any setter runs, but every setter accepts null, so getters can still return null
 * afterwards.
 */
package com.telreno.jdoline.model.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable {

	private String address = "";
	private String area = "";
	private String childrenNumber = "";
	private String city = "";
	private String credentialNo = "";
	private String credentialType = "";
	private String district = "";
	private String fullName = "";
	private String gender = "";
	private String lastEducation = "";
	private String maritalStatus = "";
	private String province = "";
	private String residenceDuration = "";
	private String familyNameInLaw = "";
	private String firstName = "";
	private String middleName = "";
	private String lastName = "";
	/**
	 * The only field with a non-empty default: birthday reads as a fixed date string, never empty,
	 * until setBirthday replaces it.
	 */
	private String birthday = "1000-01-01";
	@Nullable
	private String facebookId = "";

	/**
	 * Explicit no-argument constructor; all initial state comes from the field initializers above.
	 */
	public PersonalInfoBean() {
	}

	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getChildrenNumber() {
		return childrenNumber;
	}

	public String getCity() {
		return city;
	}

	public String getCredentialNo() {
		return credentialNo;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public String getDistrict() {
		return district;
	}

	@Nullable
	public String getFacebookId() {
		return facebookId;
	}

	public String getFamilyNameInLaw() {
		return familyNameInLaw;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFullName() {
		return fullName;
	}

	public String getGender() {
		return gender;
	}

	public String getLastEducation() {
		return lastEducation;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getProvince() {
		return province;
	}

	/**
	 * Walks province, city, district and area in that order and stops at the first that is null or
	 * empty, joining the ones before it with two spaces; a later level is dropped even when it is
	 * filled. For example province "P", city "C", district "" and area "A" gives "P  C", while an
	 * empty province gives "" regardless of the rest.
	 */
	public String getRegion() {
		if (province == null || province.equals("")) {
			return "";
		} else {
			if (city == null || city.equals("")) {
				return province;
			} else {
				if (district == null || district.equals("")) {
					return province + "  " + city;
				} else {
					if (area ==null || area.equals("")) {
						return province + "  " + city + "  " + district;
					} else {
						return province + "  " + city + "  " + district + "  " + area;
					}
				}
			}
		}
	}

	public String getResidenceDuration() {
		return residenceDuration;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setChildrenNumber(String childrenNumber) {
		this.childrenNumber = childrenNumber;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCredentialNo(String credentialNo) {
		this.credentialNo = credentialNo;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setFacebookId(@Nullable String facebookId) {
		this.facebookId = facebookId;
	}

	public void setFamilyNameInLaw(String familyNameInLaw) {
		this.familyNameInLaw = familyNameInLaw;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLastEducation(String lastEducation) {
		this.lastEducation = lastEducation;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setResidenceDuration(String residenceDuration) {
		this.residenceDuration = residenceDuration;
	}

}
