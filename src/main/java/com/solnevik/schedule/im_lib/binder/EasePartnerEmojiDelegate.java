/*
 * Renders custom messages whose event contains "partner_emoji_tips" with a partner emoji row. It
 * pairs that row with the stock EaseTextViewHolder instead of a custom holder.
 * EasePartnerEmojiResponseDelegate extends this class and inherits that holder.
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
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.views.chat.PartnerEmojiChatRow;

/**
 * @explain 表情前缀
 **/
public class EasePartnerEmojiDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The library's plain text holder is reused here, so click handling is the same as for
        // ordinary text rows; the response subclass inherits this choice.
        return new EaseTextViewHolder(view, itemClickListener);
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The row class is the only rendering difference from a plain text message; the boolean is
        // forwarded unchanged.
        return new PartnerEmojiChatRow(viewGroup.getContext(), b);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // The non-CUSTOM and null-body cases are filtered out first, so the cast below is reached
        // only for custom bodies.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // Substring match on "partner_emoji_tips"; an event of "partner_encourage" does not
            // contain it and goes to the response subclass instead.
            if (!TextUtils.isEmpty(event) && event.contains("partner_emoji_tips")) {
                return true;
            }
        }
        return false;
    }
}
