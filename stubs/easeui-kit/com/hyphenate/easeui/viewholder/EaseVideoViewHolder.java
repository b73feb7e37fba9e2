// Stand-in for the app's customised EaseIMKit EaseVideoViewHolder (replaces the served ease-im-kit 3.9.2 class of the same name): a tap
// on a video bubble opens the app's media preview (EasePreviewActivity) on that message instead of the kit's video screen.
package com.hyphenate.easeui.viewholder;

import android.view.View;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public class EaseVideoViewHolder extends EaseChatRowViewHolder {
    public EaseVideoViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        EaseImageViewHolder.openPreview(getContext(), message);
    }
}
