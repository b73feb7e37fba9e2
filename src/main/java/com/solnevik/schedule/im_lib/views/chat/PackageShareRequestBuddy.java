/*
 * Renders a package-share chat bubble for a custom message whose JSON event supplies a "title", a
 * "desc" body text and an optional "coverImg" URL. The description passes through EaseSmileUtils
 * into a spannable TextView, and its URL spans are then re-anchored as AutolinkSpan where their
 * text occurs. An optional divider view gets a DashedLineDrawable background. Status callbacks
 * switch the progress and status views. onMessageSuccess registers an acknowledgement listener
 * whose updates reach the read-count label through a post to the acked view.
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
import com.solnevik.schedule.im_lib.views.DashedLineDrawable;

import java.util.List;

import com.bumptech.glide.Glide;

public class PackageShareRequestBuddy extends EaseChatRow {

    private TextView tv_chatcontent;

    private TextView tvTitle;
    private ImageView imageView;
    private View line;

    /**
     * Reduces each acknowledgement update to its user count and hands that to onAckUserUpdate.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userIds) {
            handleAckUserUpdate(userIds);
        }
    };

    public PackageShareRequestBuddy(Context context, boolean isSender) {
        super(context, isSender);
    }

    private void handleAckUserUpdate(List<String> userIds) {
        onAckUserUpdate(userIds.size());
    }

    /**
     * Sender rows only; the count fills the group_ack_read_count format string.
     */
    private void showAckedCount(int count) {
        if (isSender()) {
            ackedView.setVisibility(View.VISIBLE);
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
    }

    private void replaceSpan() {

        // The cast relies on onSetUpView having set this text with BufferType.SPANNABLE first.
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

    public PackageShareRequestBuddy(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // Received rows use ease_chat_row_package_requet_receive, sent rows
        // ease_chat_row_package_share_send.
        inflater.inflate(!showSenderType ?
                R.layout.ease_chat_row_package_requet_receive : R.layout.ease_chat_row_package_share_send, this);
    }

    @Override
    public void onMessageCreate() {
        setStatus(View.VISIBLE, View.GONE);
    }

    /**
     * The null checks let layouts without a progress bar or status view use this too.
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
        // Sender-side ding messages get their initial read count here from groupAckCount.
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
        // Registered whether or not this row is the sender; showAckedCount filters by sender when
        // updates arrive.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    public void onSetUpView() {
        // The divider may be missing from the layout. Any exception from setting the drawable is
        // swallowed, so the rest of the row still binds.
        if (line != null) {
            try {
                line.setBackground(new DashedLineDrawable());
            }catch (Exception e){
            }
        }
        EMCustomMessageBody customBody = (EMCustomMessageBody) message.getBody();
        // Without an event string, the text, title and image are not updated.
        if (customBody == null || TextUtils.isEmpty(customBody.event())) {
            return;
        }
        JSONObject obj = JSON.parseObject(customBody.event());
        Spannable span = EaseSmileUtils.getSmiledText(context, obj.getString("desc"));
        tv_chatcontent.setText(span, TextView.BufferType.SPANNABLE);
        tvTitle.setText(obj.getString("title"));
        // With no cover URL, any Glide request on the image is cleared and the drawable emptied,
        // so no earlier cover remains shown.
        if (obj.containsKey("coverImg")) {
            if (imageView != null) {
                String picUrl = obj.getString("coverImg");
                Glide.with(imageView).load(picUrl).into(imageView);
            }
        } else if (imageView != null) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
        }
        // Runs after the description has been set, since it reads that text back.
        replaceSpan();
    }

    @Override
    public void onFindViewById() {
        tv_chatcontent = findViewById(R.id.tv_chatcontent);
        tvTitle = findViewById(R.id.titleTv);
        imageView = findViewById(R.id.imageView);
        line = findViewById(R.id.line);
    }

    public void onAckUserUpdate(int count) {
        if (ackedView == null) {
            return;
        }
        // Posting moves the label update onto the UI thread's queue.
        ackedView.post(() -> showAckedCount(count));
    }
}
