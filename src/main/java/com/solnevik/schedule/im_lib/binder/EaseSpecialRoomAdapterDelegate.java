/*
 * Picks out custom messages whose event text contains "invite_join" and renders them with a
 * special-room row. The delegate's generic type is EasSpecialRoomViewHolder, so createViewHolder
 * returns that concrete holder. The adapter checks isForViewType before either factory method is
 * used.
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
import com.solnevik.schedule.im_lib.viewholder.EasSpecialRoomViewHolder;
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowSpecialRoom;

/**
 * @explain 邀请加入包间
 **/
public class EaseSpecialRoomAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EasSpecialRoomViewHolder> {

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The row is built from the parent view's context, and the boolean is passed through
        // unchanged.
        return new EaseChatRowSpecialRoom(viewGroup.getContext(), b);
    }

    @Override
    public EasSpecialRoomViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The narrowed return type matches the generic parameter declared on the class.
        return new EasSpecialRoomViewHolder(view, itemClickListener);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Only CUSTOM messages with a non-null body reach the cast, which assumes an
        // EMCustomMessageBody.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            //邀请加入包间
            if (!TextUtils.isEmpty(event) && event.contains("invite_join")) {
                // Reached when the event contains "invite_join", for example "invite_join_room";
                // "invite_clock" and "invite_study" events do not contain it.
                return true;
            }
        }
        return false;
    }
}
