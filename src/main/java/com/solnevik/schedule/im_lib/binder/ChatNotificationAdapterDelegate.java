/*
 * Makes notice messages a row type of the chat list: isForViewType picks the messages,
 * getEaseChatRow builds the row view, and createViewHolder wraps that row for binding.
 * IMHandleManager registers it ahead of EaseTextAdapterCustomDelegate.
 */
package com.solnevik.schedule.im_lib.binder;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.viewholder.ChatNotificationViewHolder;
import com.solnevik.schedule.im_lib.views.chat.ChatRowNotification;

/**
 * Notices in a chat: text messages flagged "em_notification_type" (an accepted request, a refused
 * message) show as a plain line of text.
 */
public class ChatNotificationAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Passes the list's click listener on so taps on the notice can be reported.
        return new ChatNotificationViewHolder(view, itemClickListener);
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        return new ChatRowNotification(viewGroup.getContext(), b);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // A missing attribute reads as false, so plain texts go on to other rows, and a flagged
        // message of any other type is not taken here.
        return message.getType() == EMMessage.Type.TXT && message.getBooleanAttribute("em_notification_type", false);
    }
}
