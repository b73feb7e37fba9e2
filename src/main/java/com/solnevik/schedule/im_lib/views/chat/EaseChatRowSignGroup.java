/*
 * Reuses the study room row, replacing its description with a fixed invitation text and its cover
 * with an image that Glide loads from the event's topic value. setCoverImage is emptied, so the
 * parent's drawable choice never applies.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.solnevik.schedule.im_lib.R;

import com.bumptech.glide.Glide;

public class EaseChatRowSignGroup extends EaseChatRowStudy {

    private TextView descTv;

    public EaseChatRowSignGroup(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public EaseChatRowSignGroup(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onFindViewById() {
        super.onFindViewById();

        descTv = findViewById(R.id.descTv);
    }

    @Override
    public void onSetUpView() {
        // The parent binds first, so the texts and iv_room_pic are set before the cover is
        // replaced here.
        super.onSetUpView();

        EMCustomMessageBody customMessageBody = (EMCustomMessageBody) message.getBody();
        if (customMessageBody != null && !TextUtils.isEmpty(customMessageBody.event())) {

            // descTv is only found when the parent's layout holds that id, hence the check.
            if (descTv != null) {
                descTv.setText("邀请你加入打卡组");
            }

            JSONObject messageTable = JSON.parseObject(customMessageBody.event());
            String url = messageTable.getString("topic");
            Glide.with(iv_room_pic.getContext()).load(url).into(iv_room_pic);

        }

    }

    // 封面由 topic 图片加载, 不使用默认封面
    @Override
    public void setCoverImage(String title) {}
}
