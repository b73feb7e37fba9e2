package com.solnevik.schedule.im_lib.viewholder;

import android.view.View;
import androidx.annotation.NonNull;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

/**
 * Friend requests in a chat: the row binds itself, clicks go through the base holder.
 */
public class EaseRequestFriendViewHolder extends EaseChatRowViewHolder {
    public EaseRequestFriendViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
