package com.telreno.jdoline.model.bean;

/**
 * The server's plain answer: a code ("SUCCESS" when it went through) and a message.
 */
public class AckBean {

    /**
     * code starts as empty text rather than null; only "SUCCESS" means the request went through.
     */
    private String code = "";
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
