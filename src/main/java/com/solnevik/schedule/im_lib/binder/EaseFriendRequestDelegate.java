/*
 * Routes custom messages whose event text contains "request_friend" to the friend-request row and
 * its matching view holder. The adapter asks isForViewType first. The row comes from
 * getEaseChatRow, and createViewHolder wraps that row's view with the list click listener.
 */
package com.solnevik.schedule.im_lib.binder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.viewholder.EaseRequestFriendViewHolder;
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowRequestFriend;

public class EaseFriendRequestDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The list's click listener is passed into the holder, so taps on a friend-request row are
        // reported through it.
        return new EaseRequestFriendViewHolder(view, itemClickListener);
    }

    public EaseFriendRequestDelegate() {
        super();
    }

    public EaseFriendRequestDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        super(itemClickListener, itemStyle);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // A message that is not CUSTOM, or that has no body, is rejected here, so the cast below
        // never sees a missing body.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // Matching is case-sensitive and uses a substring test, so "request_friend" anywhere
            // in the event qualifies; "request_buddy" events do not match.
            if (!TextUtils.isEmpty(event) && event.contains("request_friend")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // Unlike the buddy row, this row takes no icon argument, only the context and the
        // forwarded boolean.
        return new EaseChatRowRequestFriend(viewGroup.getContext(), b);
    }
}
