package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

/**
 * The app's text row in a chat, in the app's own package so its chat list can name it.
 */
public class CustomEaseChatRowText extends EaseChatRowText {
    public CustomEaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }
}
