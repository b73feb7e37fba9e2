/*
 * Accepts any message and shows it with a not-supported row, inheriting its view holder from
 * ChatNotificationAdapterDelegate.
 */
package com.solnevik.schedule.im_lib.binder;

import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.views.chat.ChatNotSupportMessageRow;

/**
 * 缺省事件
 **/
public class NotSupportChatDelegate extends ChatNotificationAdapterDelegate {
    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        return new ChatNotSupportMessageRow(viewGroup.getContext(), b);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Returns true for every message and type, so this delegate matches anything it is asked
        // about.
        return true;
    }
}
