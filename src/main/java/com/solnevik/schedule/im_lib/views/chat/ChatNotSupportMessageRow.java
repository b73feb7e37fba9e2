/*
 * Shows a message type the app cannot render as a notification-style row, with a fixed prompt to
 * upgrade in place of the message body.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;

/**
 * 用于默认处理不支持的消息类型
 */
public class ChatNotSupportMessageRow extends ChatRowNotification {

    public ChatNotSupportMessageRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void setContentView() {
        contentView.setText("不支持的消息类型，请升级新版");
    }
}
