/*
 * Holds a special-room chat row and inherits everything from EasStudyViewHolder, passing its view
 * and listener on unchanged.
 */
package com.solnevik.schedule.im_lib.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public class EasSpecialRoomViewHolder extends EasStudyViewHolder {
    public EasSpecialRoomViewHolder(@NonNull View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);
    }

}
