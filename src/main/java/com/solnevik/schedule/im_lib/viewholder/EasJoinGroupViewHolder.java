/*
 * Holds a join-group chat row and inherits everything from EasStudyViewHolder, passing its view
 * and listener on unchanged.
 */
package com.solnevik.schedule.im_lib.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public class EasJoinGroupViewHolder extends EasStudyViewHolder {
    public EasJoinGroupViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }

}
