package com.telreno.jdoline.model.bean;

/**
 * One emergency contact: name, mobile and the relation to the user.
 */
public class ContactBean {

    /**
     * The update sends the whole list and the server replaces its stored list, so any contact left
     * out of the list is dropped.
     */
    private String name;
    private String mobile;
    private String relation;

    public ContactBean(String name, String mobile, String relation) {
        this.name = name;
        this.mobile = mobile;
        this.relation = relation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
