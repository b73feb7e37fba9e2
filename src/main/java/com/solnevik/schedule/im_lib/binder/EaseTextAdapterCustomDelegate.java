/*
 * Takes over every plain text message and renders it with a custom text row, while keeping the
 * library's standard EaseTextViewHolder for clicks. The match looks only at the message type,
 * never at the body or event.
 */
package com.solnevik.schedule.im_lib.binder;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.views.chat.CustomEaseChatRowText;

public class EaseTextAdapterCustomDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public EaseTextAdapterCustomDelegate() {
        super();
    }

    public EaseTextAdapterCustomDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        // The listener and style go to the base delegate; nothing is stored here.
        super(itemClickListener, itemStyle);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The stock text holder keeps the default text-click behaviour even though the row view is
        // custom.
        return new EaseTextViewHolder(view, itemClickListener);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Every TXT message matches regardless of its content; no cast happens, so a null body
        // does not affect this test.
        return message.getType() == EMMessage.Type.TXT;
    }

    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // The custom row replaces the library's default text row; the boolean is forwarded
        // unchanged.
        return new CustomEaseChatRowText(viewGroup.getContext(), b);
    }
}
