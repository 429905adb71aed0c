package com.telreno.jdoline.model.bean;

/**
 * One message to the user: when it was written and its text.
 */
public class MessageBean {

    /**
     * createTime is kept as the text the server sends; nothing here parses it.
     */
    private String createTime;
    private String msgBody;

    public String getCreateTime() {
        return createTime;
    }

    public String getMsgBody() {
        return msgBody;
    }
}
