/*
 * Renders system notification messages as a single line of text. After the layout is inflated and
 * onFindViewById stores the text view, onSetUpView calls setContentView, which subclasses override
 * to supply other text.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.R;

/**
 * 系统通知消息从这里修改
 */

public class ChatRowNotification extends EaseChatRow {
    /**
     * Public so that subclasses such as ChatNotSupportMessageRow can set their own text; it stays
     * null until onFindViewById has run.
     */
    public TextView contentView;

    public ChatRowNotification(Context context, boolean isSender) {
        super(context, isSender);
    }


    @Override
    public void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onInflateView() {
        // Both message directions use the same notification layout.
        inflater.inflate(!isSender ? R.layout.ease_row_notification
                : R.layout.ease_row_notification, this);
    }

    @Override
    public void onSetUpView() {
        setContentView();
    }

    public void setContentView() {
        // Expects a text body; any other body type throws ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody)message.getBody();
        contentView.setText(txtBody.getMessage());
    }
}
