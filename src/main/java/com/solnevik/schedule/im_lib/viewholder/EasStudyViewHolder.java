package com.solnevik.schedule.im_lib.viewholder;

import android.view.View;
import androidx.annotation.NonNull;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

/**
 * Study and room invitations (and the join-group and special-room rows built on them) in a chat: the row binds itself, clicks go through the base holder.
 */
public class EasStudyViewHolder extends EaseChatRowViewHolder {
    public EasStudyViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }
}
