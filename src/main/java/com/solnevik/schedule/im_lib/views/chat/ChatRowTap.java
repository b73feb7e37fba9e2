/*
 * Renders a tap message whose custom body event string holds JSON with the tapped person's
 * nickname and, optionally, the sender's nickname. onSetUpView parses that JSON. Depending on the
 * message direction, it hands one nickname and the other party's user id, looked up from the IM
 * id, to NickNameTextView, which builds the shown text.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.dravevik.friend.FriendShipAndMasterManager;
import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.im_lib.R;

/**
 * 拍一拍消息，会过滤是否拍别人会加昵称
 */

public class ChatRowTap extends EaseChatRow {
    private NickNameTextView contentView;

    public ChatRowTap(Context context, boolean isSender) {
        super(context, isSender);
    }


    @Override
    public void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(!isSender ? R.layout.ease_row_tap
                : R.layout.ease_row_tap, this);
    }

    @Override
    public void onSetUpView() {
        // The body must be a custom body. A null or empty event skips all setup and leaves the
        // text view unchanged.
        String event = ((EMCustomMessageBody) message.getBody()).event();
        if (!TextUtils.isEmpty(event)) {
            JSONObject json = JSON.parseObject(event);
            // getString gives null when the key is absent.
            String nickName = json.getString("nickName");//被拍的人昵称
            String voiceNickName;
            // When the sender's nickname is absent, the fixed label TA is shown instead.
            if (json.containsKey("nickNameSender")) {
                voiceNickName = json.getString("nickNameSender");
            } else {
                voiceNickName = "TA";
            }
            // A received tap names the sender and uses the id from getFrom. A sent tap names the
            // tapped person and uses the id from getTo.
            if (message.direct() == EMMessage.Direct.RECEIVE) {//接收
                contentView.setReceiveTap(voiceNickName, FriendShipAndMasterManager.INSTANCE.getUserIdFromImId(message.getFrom()));
            } else {//发送
                contentView.setSendTap(nickName, FriendShipAndMasterManager.INSTANCE.getUserIdFromImId(message.getTo()));
            }
            Log.e("sssssssss",message.getMsgId()+"==="+contentView.getText());
        }

    }
}
