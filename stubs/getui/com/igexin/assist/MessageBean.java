// Stand-in for Getui MessageBean: a vendor-channel message (type and payload) handed to MessageManger.
package com.igexin.assist;

import android.content.Context;

public class MessageBean {
    private final Context context;
    private final String messageType;
    private final Object messageSource;

    public MessageBean(Context context, String messageType, Object messageSource) {
        this.context = context;
        this.messageType = messageType;
        this.messageSource = messageSource;
    }
}
