/*
 * Routes custom messages whose event contains "tap_message" to a tap row and ChatTapViewHolder.
 * The adapter asks isForViewType first. getEaseChatRow then creates the row view, and
 * createViewHolder wraps it with the list's click listener. Only the no-argument constructor is
 * available, so the listener arrives through createViewHolder, not the constructor.
 */
package com.solnevik.schedule.im_lib.binder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.viewholder.ChatTapViewHolder;
import com.solnevik.schedule.im_lib.views.chat.ChatRowTap;

public class TapMsgAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The listener passed in here is the one the holder uses for taps on this row.
        return new ChatTapViewHolder(view, itemClickListener);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Only CUSTOM messages that have a body get past this check, which guards the cast below.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody)message.getBody()).event();
            // Substring match, so "tap_message_reply" also qualifies; a null or empty event is
            // rejected before contains runs.
            if (!TextUtils.isEmpty(event) && event.contains("tap_message")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The row takes the parent's context and the boolean unchanged.
        return new ChatRowTap(viewGroup.getContext(), b);
    }
}
