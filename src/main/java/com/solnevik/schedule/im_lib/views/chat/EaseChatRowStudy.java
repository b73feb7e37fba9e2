/*
 * Draws a study room card for a custom message whose JSON event gives a title and a content line.
 * onSetUpView renders both with smileys, picks the cover through setCoverImage, hands long clicks
 * to the adapter listener and then re-anchors URL spans in the title through replaceSpan.
 * iv_room_pic and setCoverImage are public, and the subclasses shown here override setCoverImage
 * or load into iv_room_pic after calling the parent. Send-state callbacks toggle the progress and
 * status views, and onMessageSuccess registers an ack listener that updates ackedView through a
 * posted call.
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
 * 自习室
 */
public class EaseChatRowStudy extends EaseChatRow {
    /**
     * Set in onFindViewById and given a drawable in setCoverImage.
     */
    public ImageView iv_room_pic;
    private TextView tv_chatcontent;
    private TextView tv_room_id;
    /**
     * Forwards the number of acking users reported by EaseDingMessageHelper.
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

    public void onAckUserUpdate(int count) {
        if (ackedView == null) {
            return;
        }

        // Posted to ackedView's UI thread; without ackedView nothing happens, and only sent rows
        // show the count.
        ackedView.post(() -> showAckedCount(count));
    }

    public EaseChatRowStudy(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public EaseChatRowStudy(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        // Both layouts must hold tv_chatcontent, tv_room_id and iv_room_pic for onFindViewById.
        inflater.inflate(showSenderType
                ? R.layout.ease_chat_row_study_send
                : R.layout.ease_chat_row_study_receive, this);

    }

    @Override
    public void onFindViewById() {
        tv_chatcontent = findViewById(R.id.tv_chatcontent);
        tv_room_id = findViewById(R.id.tv_room_id);
        iv_room_pic = findViewById(R.id.iv_room_pic);
    }


    @Override
    public void onSetUpView() {

        // The body is cast without a check; a null body or an empty event skips all binding,
        // including the cover.
        EMCustomMessageBody customMessageBody = (EMCustomMessageBody) message.getBody();
        if (customMessageBody != null && !TextUtils.isEmpty(customMessageBody.event())) {
            JSONObject messageTable = JSON.parseObject(customMessageBody.event());
            String title = messageTable.getString("title");
            Spannable span = EaseSmileUtils.getSmiledText(context, title);

            // The content key fills tv_room_id, while the title key fills tv_chatcontent.
            Spannable span2 = EaseSmileUtils.getSmiledText(context, messageTable.getString("content"));
            // set it to text view
            tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);
            tv_room_id.setText(span2, TextView.BufferType.SPANNABLE);

            // Called after the texts are set, so a subclass that overrides it changes only the
            // cover step.
            setCoverImage(title);

            tv_chatcontent.setOnLongClickListener(v -> handleBubbleLongClick(v));
            // Only the title view gets its URL spans rewritten, and only after setText.
            replaceSpan();
        }

    }

    public void setCoverImage(String title) {
        // An exact match on the fixed title literal picks the special drawable; any other title
        // picks the common one.
        int resId = title.equals("专属楼") ? R.drawable.ic_study_room_special : R.drawable.ic_study_room_commom;
        iv_room_pic.setImageResource(resId);
    }

    /**
     * Marks the text as the long-click source and returns the listener's consumed flag, or false
     * when no listener is set.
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

            // Unmatched spans stay URLSpan; matched ones get an AutolinkSpan with the full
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
        setStatus(View.GONE, View.GONE);
        // A ding message sent by this user shows its ack count at once; the listener is registered
        // for every successful message.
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
     * Null checks cover layouts missing either view.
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
