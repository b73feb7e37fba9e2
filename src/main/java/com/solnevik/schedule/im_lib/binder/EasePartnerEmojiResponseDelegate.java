/*
 * Shows custom messages whose event contains "partner_encourage" with a response row. It keeps the
 * EaseTextViewHolder from EasePartnerEmojiDelegate and overrides only the match and the row.
 */
package com.solnevik.schedule.im_lib.binder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.views.chat.PartnerEmojiResponseChatRow;

public class EasePartnerEmojiResponseDelegate extends EasePartnerEmojiDelegate {
    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The holder is unchanged from the parent; only the row view is swapped for the response
        // layout.
        return new PartnerEmojiResponseChatRow(viewGroup.getContext(), b);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // The check is repeated in full rather than delegated to super, because the parent matches
        // a different event.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // Substring match, case-sensitive; a null or empty event gives false.
            if (!TextUtils.isEmpty(event) && event.contains("partner_encourage")) {
                return true;
            }
        }
        return false;
    }
}
