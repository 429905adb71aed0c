package com.telreno.jdoline.model.bean;

/**
 * One bank of a withdrawal channel: the label shown and the code sent back.
 */
public class DisburseBanksBean {

    private String name;
    /**
     * No setters, so the app only reads the name and code.
     */
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
