/*
 * Routes custom messages whose event contains "invite_study" to a study-invite row and
 * EasStudyViewHolder. The adapter calls isForViewType to claim a message. getEaseChatRow then
 * creates the row, and createViewHolder wraps it together with the click listener. The two
 * constructors only forward to the base delegate, so any listener or style lives there.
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
import com.solnevik.schedule.im_lib.viewholder.EasStudyViewHolder;
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowStudy;

public class EaseStudyAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public EaseStudyAdapterDelegate() {
        super();
    }

    public EaseStudyAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        // The listener and style are handed to the base class unchanged; this class stores
        // neither.
        super(itemClickListener, itemStyle);
    }
    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The holder gets the list's click listener, so taps on a study-invite row are reported
        // through it.
        return new EasStudyViewHolder(view, itemClickListener);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Non-custom messages and messages without a body return false before the cast is
        // attempted.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // Contains, not equals, so any event carrying "invite_study" matches; a null or empty
            // event is rejected first.
            if (!TextUtils.isEmpty(event) && event.contains("invite_study")) {

                return true;
            }
        }
        return false;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The boolean is forwarded to the row as given; the context comes from the parent view
        // group.
        return new EaseChatRowStudy(viewGroup.getContext(), b);
    }
}
