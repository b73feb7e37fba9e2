/*
 * Renders a chat bubble for a custom message whose event string is a JSON object. Its "content"
 * text goes through EaseSmileUtils into a spannable TextView, and an optional "image" URL is
 * loaded with Glide. After the text is set, its URL spans are swapped for AutolinkSpan at the
 * positions where the link text actually appears. Delivery callbacks switch the progress and
 * status views. On success a listener is registered with EaseDingMessageHelper, so later
 * acknowledgement updates refresh the read count through a post to the acked view.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;

public class EaseChatRowWebLink extends EaseChatRow {
    private ImageView imageView;
    private TextView tv_chatcontent;
    /**
     * Forwards acknowledgement updates to onAckUserUpdate, passing on only the number of users; it
     * is registered per message in onMessageSuccess.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userIds) {
            handleAckUserUpdate(userIds);
        }
    };

    public EaseChatRowWebLink(Context context, boolean isSender) {
        super(context, isSender);
    }

    private void handleAckUserUpdate(List<String> userIds) {
        onAckUserUpdate(userIds.size());
    }

    /**
     * Only the sender's bubble shows the count, formatted into the group_ack_read_count string;
     * onAckUserUpdate checks ackedView for null before posting this.
     */
    private void showAckedCount(int count) {
        if (isSender()) {
            ackedView.setVisibility(View.VISIBLE);
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
    }

    private void replaceSpan() {

        // The cast relies on onSetUpView having set this text with BufferType.SPANNABLE before
        // calling here.
        Spannable spannable = (Spannable) tv_chatcontent.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (int i = 0; i < urlSpans.length; ++i) {
            String url = urlSpans[i].getURL();
            int start = spannable.toString().indexOf(url);
            int end = start + url.length();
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
            if (start != -1) {
                spannable.removeSpan(urlSpans[i]);
                spannable.setSpan(new AutolinkSpan(urlSpans[i].getURL()), start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    public EaseChatRowWebLink(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // showSenderType picks the layout: false inflates the receive layout, true the send
        // layout.
        inflater.inflate(!showSenderType ?
                R.layout.ease_chat_row_web_link_receive : R.layout.ease_chat_row_web_link_send, this);
    }

    @Override
    public void onMessageCreate() {
        setStatus(View.VISIBLE, View.GONE);
    }

    /**
     * Either view may be absent from the inflated layout, so each is changed only when present.
     */
    private void setStatus(int progressVisibility, int statusVisibility) {
        if (progressBar != null) {
            progressBar.setVisibility(progressVisibility);
        }
        if (statusView != null) {
            statusView.setVisibility(statusVisibility);
        }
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

    @Override
    public void onMessageSuccess() {
        setStatus(View.GONE, View.GONE);
        // For a sender's ding message the current groupAckCount is shown at once; the listener
        // registered below supplies later changes.
        if (isSender()) {
            // in case of group message
            if (EaseDingMessageHelper.get().isDingMessage(message)) {
                if (ackedView != null) {
                    ackedView.setVisibility(View.VISIBLE);
                    int count = message.groupAckCount();
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            }
        }
        // Registered on every success, for sender and receiver rows alike; showAckedCount applies
        // the sender filter later.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    public void onSetUpView() {
        EMCustomMessageBody customBody = (EMCustomMessageBody) message.getBody();
        // Without event JSON there is nothing to render, so the views are left untouched.
        if (customBody == null || TextUtils.isEmpty(customBody.event())) {
            return;
        }
        JSONObject obj = JSON.parseObject(customBody.event());
        Spannable span = EaseSmileUtils.getSmiledText(context, obj.getString("content"));
        if (obj.containsKey("image")) {
            if (imageView != null) {
                String picUrl = obj.getString("image");
                Glide.with(imageView).load(picUrl).into(imageView);
            }
        }
        // Must come before replaceSpan, which reads this text back as a Spannable.
        tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);
        replaceSpan();
    }

    @Override
    public void onFindViewById() {
        tv_chatcontent = findViewById(R.id.tv_chatcontent);
        imageView = findViewById(R.id.imageView);
    }

    public void onAckUserUpdate(int count) {
        if (ackedView == null) {
            return;
        }
        // post runs showAckedCount on the UI thread through the view's message queue, whichever
        // thread delivers the update.
        ackedView.post(() -> showAckedCount(count));
    }
}
