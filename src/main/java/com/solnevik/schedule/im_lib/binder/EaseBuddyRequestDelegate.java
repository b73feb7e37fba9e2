/*
 * Routes Hyphenate custom messages whose event text contains "request_buddy" to their own chat row
 * and view holder. The adapter calls isForViewType to decide whether a message belongs here.
 * getEaseChatRow then builds the row view, and createViewHolder wraps that view together with the
 * click listener. Several other delegates extend this class: they replace the event match and the
 * row but inherit this view holder.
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
import com.solnevik.schedule.im_lib.R;
import com.solnevik.schedule.im_lib.viewholder.EaseRequestBuddyViewHolder;
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowRequestBuddy;

public class EaseBuddyRequestDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // Subclasses that override only the match and the row still get this holder, so their taps
        // reach the same listener path.
        return new EaseRequestBuddyViewHolder(view, itemClickListener);
    }

    public EaseBuddyRequestDelegate() {
        super();
    }

    public EaseBuddyRequestDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        // The listener and style are handed straight to the base delegate; this class keeps no
        // state of its own.
        super(itemClickListener, itemStyle);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // The cast below runs only for CUSTOM messages that have a body, and it assumes that body
        // is an EMCustomMessageBody.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // The match uses contains, not equality, so an event such as "request_buddy_ok" also
            // selects this row; a null or empty event is rejected before contains can run.
            if (!TextUtils.isEmpty(event) && event.contains("request_buddy")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The same row class is reused for gift messages with a different icon; here it gets the
        // partner-request drawable, and the boolean is forwarded unchanged.
        return new EaseChatRowRequestBuddy(viewGroup.getContext(), b, R.drawable.icon_partner_request_chat);
    }
}
