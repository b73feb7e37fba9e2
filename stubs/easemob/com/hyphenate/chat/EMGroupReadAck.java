// Stand-in for the Easemob IM SDK: EMGroupReadAck (there are no groups here, so none is ever made).
package com.hyphenate.chat;

public class EMGroupReadAck {
    private String from;
    private String msgId;

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }
}
