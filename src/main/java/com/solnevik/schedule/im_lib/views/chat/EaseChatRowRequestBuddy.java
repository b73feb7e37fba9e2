/*
 * Draws a chat row for a custom message whose JSON event supplies the text shown beside a fixed
 * icon. onSetUpView parses the event, renders the text with smileys, hands long clicks to the
 * adapter listener and then calls replaceSpan to swap URL spans for AutolinkSpan. The send-state
 * callbacks toggle the progress and status views through setStatus. onMessageSuccess registers
 * userUpdateListener, so later ack changes reach ackedView through a posted UI update.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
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

import java.util.List;

/**
 * 伙伴请求消息
 */
public class EaseChatRowRequestBuddy extends EaseChatRow {
    /**
     * Set as the icon on every bind; only the second constructor replaces this default.
     */
    private int imageDrawable = R.drawable.icon_partner_request_chat;
    private TextView tv_chatcontent;
    private ImageView imageView;
    /**
     * Receives acking user ids from EaseDingMessageHelper and passes on only their count.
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
     * The update is posted to ackedView so the view change runs on its UI thread; when the layout
     * has no ackedView, nothing happens.
     */
    public void onAckUserUpdate(int count) {
        if (ackedView == null) {
            return;
        }

        ackedView.post(() -> showAckedCount(count));
    }

    public EaseChatRowRequestBuddy(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public EaseChatRowRequestBuddy(Context context, boolean isSender, int imageDrawable) {
        super(context, isSender);
        this.imageDrawable = imageDrawable;
    }

    @Override
    public void onInflateView() {
        // Both layouts must hold tv_chatcontent and imageView, which onFindViewById looks up by
        // id.
        inflater.inflate(showSenderType
                ? R.layout.ease_chat_row_requet_buddy_send
                : R.layout.ease_chat_row_requet_buddy_receive, this);

    }

    @Override
    public void onFindViewById() {
        tv_chatcontent = findViewById(R.id.tv_chatcontent);
        imageView = findViewById(R.id.imageView);
    }


    @Override
    public void onSetUpView() {

        // The body is cast without a check, so this row is only for custom-body messages; a null
        // body or an empty event leaves the views as they were.
        EMCustomMessageBody customMessageBody = (EMCustomMessageBody) message.getBody();
        if (customMessageBody != null && !TextUtils.isEmpty(customMessageBody.event())) {
            imageView.setImageResource(imageDrawable);
            JSONObject messageTable = JSON.parseObject(customMessageBody.event());
            String name = messageTable.getString("content");

            Spannable span = EaseSmileUtils.getSmiledText(context, name);

            // set it to text view
            tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);
            tv_chatcontent.setOnLongClickListener(v -> handleBubbleLongClick(v));
            // Must follow setText, since replaceSpan reads its spans back from the text view.
            replaceSpan();
        }

    }


    /**
     * The tag marks the long click as coming from this text; the result says whether the event was
     * consumed, and it is false when no listener is set.
     */
    private boolean handleBubbleLongClick(View v) {
        tv_chatcontent.setTag(R.id.action_chat_long_click, true);
        if (itemClickListener != null) {
            return itemClickListener.onBubbleLongClick(v, message);
        }
        return false;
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

            // Unmatched spans keep their URLSpan; a matched one becomes an AutolinkSpan carrying
            // the full original URL, even if it was matched without its scheme.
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
        // A ding message sent by this user shows its ack count at once; the listener below is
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
     * Either view may be missing from the layout, hence the null checks.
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
