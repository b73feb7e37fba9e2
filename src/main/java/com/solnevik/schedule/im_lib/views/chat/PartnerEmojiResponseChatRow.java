/*
 * Extends the partner emoji row with a response control on received messages. Its visibility
 * follows the message's boolean "response" attribute, which defaults to shown. A click passes the
 * event's "id" and the message id to IMHandleManager.responseEncourage.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMCustomMessageBody;
import com.solnevik.schedule.im_lib.IMHandleManager;
import com.solnevik.schedule.im_lib.R;

public class PartnerEmojiResponseChatRow extends PartnerEmojiChatRow {

    private TextView responseText;

    public PartnerEmojiResponseChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    private void sendResponseEncourage(JSONObject eventObj, View btn) {
        // Without an "id" in the event, a click does nothing.
        if (eventObj.containsKey("id")) {
            Integer id = eventObj.getInteger("id");
            IMHandleManager.Companion.getInstance().responseEncourage(id, message.getMsgId());
        }
    }

    @Override
    public void onFindViewById() {
        // The parent lookup runs first, so contentView is assigned as well.
        super.onFindViewById();
        responseText = findViewById(R.id.responseEncourageTv);
    }

    @Override
    public void onSetUpView() {
        // The parent binds the emoji text; sent rows stop there.
        super.onSetUpView();
        if (!showSenderType) {
            EMCustomMessageBody customBody = (EMCustomMessageBody) message.getBody();
            if (customBody != null) {
                JSONObject eventObj = JSON.parseObject(customBody.event());
                if (message.getBooleanAttribute("response", true)) {
                    responseText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the control's space in the layout.
                    responseText.setVisibility(View.INVISIBLE);
                }
                responseText.setOnClickListener(btn -> sendResponseEncourage(eventObj, btn));
            }

        }
    }
}
