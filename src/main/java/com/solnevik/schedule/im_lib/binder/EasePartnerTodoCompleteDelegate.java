/*
 * Shows custom messages whose event contains "partner_done_todo" with a task-complete row. It
 * inherits createViewHolder from EaseBuddyRequestDelegate, so it uses the buddy-request view
 * holder.
 */
package com.solnevik.schedule.im_lib.binder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.views.chat.PartnerTodoCompleteChatRow;

/**
 * @explain 完成任务
 **/
public class EasePartnerTodoCompleteDelegate extends EaseBuddyRequestDelegate {
    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // Only the row differs from the parent; the holder that wraps this row is still the
        // buddy-request holder.
        return new PartnerTodoCompleteChatRow(viewGroup.getContext(), b);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // This guard keeps non-custom messages and null bodies away from the cast below.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // Substring test on "partner_done_todo"; a null or empty event returns false.
            if (!TextUtils.isEmpty(event) && event.contains("partner_done_todo")) {
                return true;
            }
        }
        return false;
    }
}
