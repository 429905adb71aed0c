package com.telreno.jdoline.model.bean;

/**
 * The display config: the about-us description and the company's SEC registration.
 */
public class DisplayBean {

    private String description;
    /**
     * Null when the answer has no secInfo, so check it before reading its fields.
     */
    private SecInfo secInfo;

    public String getDescription() {
        return description;
    }

    public SecInfo getSecInfo() {
        return secInfo;
    }

    /**
     * Public fields, any of which stays null when the server leaves it out.
     */
    public static class SecInfo {
        public String companyName;
        public String companyNo;
        public String authorityNo;
    }
}
