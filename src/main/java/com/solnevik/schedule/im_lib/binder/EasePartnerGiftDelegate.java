/*
 * Shows custom messages whose event contains "partner_gift" using the buddy-request row class with
 * a gift icon. The view holder is inherited unchanged from EaseBuddyRequestDelegate.
 */
package com.solnevik.schedule.im_lib.binder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.R;
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowRequestBuddy;

public class EasePartnerGiftDelegate extends EaseBuddyRequestDelegate {

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // It is the same row class as buddy requests, but the third argument swaps the icon for
        // the gift drawable.
        return new EaseChatRowRequestBuddy(viewGroup.getContext(), b, R.drawable.icon_gift_chat);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Messages that are not CUSTOM, or that lack a body, are rejected before the cast.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // Any event containing "partner_gift" matches, for example "partner_gift_sent"; null
            // or empty events do not.
            if (!TextUtils.isEmpty(event) && event.contains("partner_gift")) {
                return true;
            }
        }
        return false;
    }
}
