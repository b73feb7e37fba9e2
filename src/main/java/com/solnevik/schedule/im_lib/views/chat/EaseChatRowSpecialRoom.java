/*
 * Shows the study room row with a fixed invitation text in descTv, keeping the parent's content,
 * cover and status handling.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.solnevik.schedule.im_lib.R;

public class EaseChatRowSpecialRoom extends EaseChatRowStudy {
    private TextView descTv;

    public EaseChatRowSpecialRoom(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public EaseChatRowSpecialRoom(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onFindViewById() {
        super.onFindViewById();

        descTv = findViewById(R.id.descTv);
    }

    @Override
    public void onSetUpView() {
        // The text is set only after the parent binds, and only for a custom body with a non-empty
        // event; descTv may be absent from the layout, hence the null check.
        super.onSetUpView();

        EMCustomMessageBody customMessageBody = (EMCustomMessageBody) message.getBody();
        if (customMessageBody != null && !TextUtils.isEmpty(customMessageBody.event())) {

            if (descTv != null) {
                descTv.setText("邀请你加入专属教室");
            }

        }

    }
}
