// Stand-in for the app's customised EaseIMKit EaseImageViewHolder (replaces the served ease-im-kit 3.9.2 class of the same name): a tap
// on a picture bubble opens the app's media preview (EasePreviewActivity) on that message instead of the kit's big-image screen.
package com.hyphenate.easeui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.solnevik.schedule.activities.chatPreview.EasePreviewActivity;

public class EaseImageViewHolder extends EaseChatRowViewHolder {
    public EaseImageViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        openPreview(getContext(), message);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        getChatRow().updateView(message);
    }

    /** The preview pages through the conversation's pictures and videos, starting at this one. */
    static void openPreview(Context context, EMMessage message) {
        context.startActivity(new Intent(context, EasePreviewActivity.class)
                .putExtra("messageId", message.getMsgId())
                .putExtra("username", message.conversationId()));
    }
}
