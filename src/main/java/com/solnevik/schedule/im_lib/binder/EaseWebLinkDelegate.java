/*
 * Routes custom messages whose event contains "web_link" to a link row and EaseWebLinkViewHolder.
 * isForViewType decides whether the delegate applies. getEaseChatRow builds the view, and
 * createViewHolder binds that view to the click listener. The constructors only forward to the
 * base class.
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
import com.solnevik.schedule.im_lib.viewholder.EaseWebLinkViewHolder;
import com.solnevik.schedule.im_lib.views.chat.EaseChatRowWebLink;

public class EaseWebLinkDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    public EaseWebLinkDelegate() {
        super();
    }

    public EaseWebLinkDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        // Both arguments are passed to the base delegate unchanged; this class keeps no fields.
        super(itemClickListener, itemStyle);
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The row is built from the parent's context, and the boolean is forwarded as given.
        return new EaseChatRowWebLink(viewGroup.getContext(), b);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The click listener is handed to the holder, so link taps are reported through it.
        return new EaseWebLinkViewHolder(view, itemClickListener);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // This guard stops non-custom messages and null bodies from reaching the cast.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody) message.getBody()).event();
            //链接
            if (!TextUtils.isEmpty(event) && event.contains("web_link")) {
                // Reached when the event contains "web_link", for example "web_link_share"; a null
                // or empty event returns false.
                return true;
            }
        }
        return false;
    }
}
