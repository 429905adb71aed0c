/*
 * Holds one help center link string, null until set, with a plain getter and setter.
 */
package com.telreno.jdoline.model.bean;

public class SkypayHelpCenterBean {

    private String helpCenterUrl;

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }
}
