package com.telreno.jdoline.model.bean;

/**
 * One ID card type the server accepts: the label shown and the code sent back.
 */
public class CardTypeBean {

    /**
     * No setters, so the app only reads these values.
     */
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
