/*
 * Picks out custom messages whose event text contains "invite_clock" and renders them with a
 * sign-up group row. The delegate is typed to EasJoinGroupViewHolder, so createViewHolder returns
 * that concrete holder rather than the generic base type.
 */
package com.solnevik.schedule.im_lib.binder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.viewholder.EasJoinGroupViewHolder;
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowSignGroup;

/**
 * @explain 加入群聊
 **/
public class EaseGroupAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EasJoinGroupViewHolder> {
    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The row is built from the parent's context, and the boolean is forwarded as given.
        return new EaseChatRowSignGroup(viewGroup.getContext(), b);
    }

    @Override
    public EasJoinGroupViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The return type is narrowed to EasJoinGroupViewHolder to match the class's generic
        // parameter.
        return new EasJoinGroupViewHolder(view, itemClickListener);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Only CUSTOM messages with a body get past this test, which guards the cast on the next
        // line.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            // A substring test, so for example "invite_clock_2" also matches; a null or empty
            // event returns false.
            if (!TextUtils.isEmpty(event) && event.contains("invite_clock")) {
                return true;
            }
        }
        return false;
    }
}
