package com.telreno.jdoline.model.Structure;

/**
 * A failed request as the views see it: the server's {"code", "message"}, or a readable message
 * and the cause when the request never got an answer. Built by CallbackObserver.
 */
public class ST_httpError {
    /**
     * code stays null when no answer came; message then holds the readable text.
     */
    private String code;
    private String message;
    /**
     * transient keeps Gson away from it when the body is read into this class.
     */
    private transient Throwable cause;

    public ST_httpError(String code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    /**
     * For logs: when the server answered, the cause part prints as "cause: null".
     */
    public String error2String() {
        return "code: " + code + ", message: " + message + ", cause: " + cause;
    }
}
