/*
 * Draws a chat row with an accept button for a custom message whose JSON event supplies the text.
 * onSetUpView renders the text with smileys, hands long clicks to the adapter listener and
 * re-anchors URL spans through replaceSpan. It sets the button state from the message's isAccept
 * attribute or, failing that, from whether the sender is already a friend. A button click only
 * posts the message on the accept_friend_click bus channel, and the accept work is left to whoever
 * observes it. Send-state callbacks and ack count updates drive the progress, status and ackedView
 * views.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.AutolinkSpan;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.R;
import com.solnevik.schedule.im_lib.event.LiveDataBus;
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper;

import java.util.List;

/**
 * 好友请求消息, 带接受按钮
 */
public class EaseChatRowRequestFriend extends EaseChatRow {
    private TextView tv_chatcontent;
    private TextView btn_accept;
    /**
     * Passes the number of acking users from EaseDingMessageHelper to onAckUserUpdate.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = userIds -> handleAckUserUpdate(userIds);

    private void handleAckUserUpdate(List<String> userIds) {
        onAckUserUpdate(userIds.size());
    }

    private void showAckedCount(int count) {
        if (isSender()) {
            ackedView.setVisibility(View.VISIBLE);
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
    }

    /**
     * Posted so the text change runs on ackedView's UI thread; a layout without ackedView skips
     * it, and only sent rows show the count.
     */
    public void onAckUserUpdate(int count) {
        if (ackedView == null) {
            return;
        }

        ackedView.post(() -> showAckedCount(count));
    }

    public EaseChatRowRequestFriend(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public EaseChatRowRequestFriend(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        // Both layouts must hold tv_chatcontent and btn_accept for onFindViewById to find.
        inflater.inflate(showSenderType
                ? R.layout.ease_chat_row_requet_friend_send
                : R.layout.ease_chat_row_requet_friend_receive, this);

    }

    @Override
    public void onFindViewById() {
        tv_chatcontent = findViewById(R.id.tv_chatcontent);
        btn_accept = findViewById(R.id.btn_accept);
    }


    @Override
    public void onSetUpView() {
        // The body is cast without a check; a null body or an empty event leaves the views and the
        // button listener as they were.
        EMCustomMessageBody customMessageBody = (EMCustomMessageBody) message.getBody();
        if (customMessageBody != null && !TextUtils.isEmpty(customMessageBody.event())) {
            JSONObject messageTable = JSON.parseObject(customMessageBody.event());
            String name = messageTable.getString("content");

            Spannable span = EaseSmileUtils.getSmiledText(context, name);

            // set it to text view
            tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);
            tv_chatcontent.setOnLongClickListener(v -> handleBubbleLongClick(v));
            // Runs after setText because it rewrites spans in the text view's buffer.
            replaceSpan();

            // 是否已被接受了。
            boolean isAccept = message.getBooleanAttribute("isAccept", false);
            // The attribute defaults to false when absent, so messages without it fall through to
            // the friend check.
            if (isAccept) {
                btn_accept.setEnabled(false);
                btn_accept.setBackgroundResource(R.drawable.shape_gray_solid_rd14);
                btn_accept.setTextColor(Color.parseColor("#949595"));
                btn_accept.setText("已接受");
            } else {
                // Even without the attribute, a sender whom ImUserRelationHelper already counts as
                // a friend gets the same disabled, accepted look; otherwise the button is enabled
                // with the accept label.
                if (ImUserRelationHelper.Companion.getInstance().isFriend(message.getFrom())) {
                    btn_accept.setEnabled(false);
                    btn_accept.setBackgroundResource(R.drawable.shape_gray_solid_rd14);
                    btn_accept.setTextColor(Color.parseColor("#949595"));
                    btn_accept.setText("已接受");
                } else {

                    btn_accept.setEnabled(true);
                    btn_accept.setBackgroundResource(R.drawable.shape_blue_strock_rd14);
                    btn_accept.setTextColor(Color.parseColor("#6275CE"));
                    btn_accept.setText("接受");
                }

            }

            // The listener is set in every state, but a disabled button does not deliver clicks,
            // so only the enabled state posts.
            btn_accept.setOnClickListener(v -> onAcceptClick(v));

        }

    }


    /**
     * Tags the text as the long-click source and returns the listener's consumed flag, or false
     * when no listener is set.
     */
    private boolean handleBubbleLongClick(View v) {
        tv_chatcontent.setTag(R.id.action_chat_long_click, true);
        if (itemClickListener != null) {
            return itemClickListener.onBubbleLongClick(v, message);
        }
        return false;
    }


    /**
     * Publishes the whole message on the accept_friend_click channel; the button look is not
     * changed here, only on the next onSetUpView.
     */
    private void onAcceptClick(View v) {
        LiveDataBus.get().with("accept_friend_click").postValue(message);
    }

    // 修复url点击事件
    private void replaceSpan() {
        Spannable spannable = (Spannable) tv_chatcontent.getText();
        URLSpan urlSpans[] = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (int i = 0; i < urlSpans.length; i++) {
            String url = urlSpans[i].getURL();
            int start = spannable.toString().indexOf(url);
            int end = start + url.length();

            // 未匹配上时, 去掉协议头再匹配
            if (start == -1) {
                if (url.contains("http://")) {
                    url = url.replace("http://", "");

                } else if (url.contains("https://")) {
                    url = url.replace("https://", "");

                } else if (url.contains("rtsp://")) {
                    url = url.replace("rtsp://", "");

                }

                start = spannable.toString().indexOf(url);
                end = start + url.length();

            }

            // Unmatched spans stay URLSpan; matched ones become an AutolinkSpan with the full
            // original URL.
            if (start != -1){
                spannable.removeSpan(urlSpans[i]);
                spannable.setSpan(new AutolinkSpan(urlSpans[i].getURL()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }


        }

    }


    @Override
    public void onMessageCreate() {
        setStatus(View.VISIBLE, View.GONE);
    }

    @Override
    public void onMessageSuccess() {
        // Shows the current ack count for a ding message sent by this user; the listener is
        // registered for every successful message.
        setStatus(View.GONE, View.GONE);
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    public void onMessageError() {
        super.onMessageError();
        setStatus(View.GONE, View.VISIBLE);
    }

    @Override
    public void onMessageInProgress() {
        setStatus(View.VISIBLE, View.GONE);
    }

    /**
     * Null checks cover layouts lacking either view; the arguments are View visibility constants.
     */
    private void setStatus(int progressBarVisibility, int statusVisibility) {
        if (progressBar != null) {
            progressBar.setVisibility(progressBarVisibility);
        }
        if (statusView != null) {
            statusView.setVisibility(statusVisibility);
        }
    }


}
