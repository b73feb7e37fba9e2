/*
 * Holds a tap chat row in the message list and only forwards its item view and click listener to
 * the EaseUI row holder.
 */
package com.solnevik.schedule.im_lib.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

public class ChatTapViewHolder extends EaseChatRowViewHolder {

    public ChatTapViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
