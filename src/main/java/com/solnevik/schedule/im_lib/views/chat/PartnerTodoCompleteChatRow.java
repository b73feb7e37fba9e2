/*
 * Shows a partner's completed to-do as chat text taken from the event's "content" field, reusing
 * the partner emoji tip layouts. On received rows an encourage control is made visible with a
 * fixed label. Clicking it sends the event's "id" as a plan id to
 * IMHandleManager.toEncourageTodoComplete.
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

public class PartnerTodoCompleteChatRow extends CommonChatRowLayout {

    private TextView contentView;
    private TextView responseEncourageTv;

    public PartnerTodoCompleteChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!showSenderType ?
                R.layout.partner_emoji_tips_received_message : R.layout.partner_emoji_tips_send_message, this);

    }

    @Override
    public void onSetUpView() {
        if (!showSenderType) {
            // The layout may lack the control, so it is changed only when found.
            if (responseEncourageTv != null) {
                responseEncourageTv.setText("去鼓励");
                responseEncourageTv.setVisibility(View.VISIBLE);
            }
        }

        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();

        if (body != null){
            JSONObject obj = JSON.parseObject(body.event());
            // The click handler is bound only when "content" exists; without it the control does
            // nothing.
            if (obj.containsKey("content")) {
                contentView.setText(obj.getString("content"));
                if (responseEncourageTv != null) {
                    responseEncourageTv.setOnClickListener(v -> sendTodoCompleteEncourage(obj, v));
                }
            }

        }
    }

    private void sendTodoCompleteEncourage(JSONObject eventObj, View v) {
        // Re-checks the direction so a sent row never sends, and reads the id as a string.
        if (!showSenderType && eventObj.containsKey("id")) {
            String planId = eventObj.getString("id");
            IMHandleManager.Companion.getInstance().toEncourageTodoComplete(planId);
        }
    }

    @Override
    public void onFindViewById() {
        // Both ids come from the shared partner emoji tip layouts.
        contentView = findViewById(R.id.tv_chatcontent);
        responseEncourageTv = findViewById(R.id.responseEncourageTv);
    }
}
