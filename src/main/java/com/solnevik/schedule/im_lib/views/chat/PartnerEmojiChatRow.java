/*
 * Renders a partner emoji tip from a custom message whose JSON event holds "content" text and an
 * "icon" URL, using EaseSmileUtils.getEmojiTips around a drawable. A bundled send or receive
 * drawable is shown first and also serves as Glide's placeholder and error image. When the remote
 * icon loads as a bitmap, it is redrawn as a 37 dp square and the text rebuilt around it. The icon
 * URL is stored as the content view's tag, so a late load applies only if the view still expects
 * that icon. Long presses go to the inherited item click listener.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class PartnerEmojiChatRow extends EaseChatRow {

    private TextView contentView;

    /**
     * Passes the size of each acknowledgement update to onAckUserUpdate.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userIds) {
            handleAckUserUpdate(userIds);
        }
    };

    private void handleAckUserUpdate(List<String> userIds) {
        onAckUserUpdate(userIds.size());
    }

    /**
     * Only sender rows show the count.
     */
    private void showAckedCount(int count) {
        if (isSender()) {
            ackedView.setVisibility(View.VISIBLE);
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
    }

    public PartnerEmojiChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 37 dp at density 2.75 is
        // 101.75, plus 0.5 is 102.25, giving 102.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public void onInflateView() {
        // Received messages inflate partner_emoji_tips_received_message, sent ones
        // partner_emoji_tips_send_message.
        inflater.inflate(!showSenderType ?
                R.layout.partner_emoji_tips_received_message : R.layout.partner_emoji_tips_send_message, this);
    }

    @Override
    public void onMessageCreate() {
        setStatus(View.VISIBLE, View.GONE);
    }

    /**
     * Skips either view when the layout lacks it.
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
        // Initial read count for a sender's ding message; later changes arrive through
        // userUpdateListener.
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
        // Registered for every successful message, sender or not.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    public void onSetUpView() {
        EMCustomMessageBody customBody = (EMCustomMessageBody) message.getBody();
        if (customBody != null) {
            JSONObject eventObj = JSON.parseObject(customBody.event());
            // Both keys are required; otherwise no text or icon is set, though the long-click
            // handler below is still attached.
            if (eventObj != null && eventObj.containsKey("icon") && eventObj.containsKey("content")) {
                Drawable reactDrawable = ContextCompat.getDrawable(context, R.drawable.icon_partner_emoji_send);
                // The drawable matches the bubble direction. It is shown until the remote icon
                // arrives, or in its place when the load fails.
                if (!showSenderType) {
                    reactDrawable = ContextCompat.getDrawable(context, R.drawable.icon_partner_emoji_receive);
                }
                String icon = eventObj.getString("icon");
                Spannable content = EaseSmileUtils.getEmojiTips(eventObj.getString("content"), reactDrawable);
                contentView.setText(content, TextView.BufferType.SPANNABLE);
                // The plain tag records which icon this view expects, and the load callback
                // compares against it.
                contentView.setTag(icon);
                RequestBuilder<Drawable> requestBuilder = Glide.with(PartnerEmojiChatRow.this).asDrawable().load(icon).placeholder(reactDrawable).error(reactDrawable);
                requestBuilder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Compares with the current tag so that a load finishing after the view
                        // was rebound to another icon is ignored.
                        if (PartnerEmojiChatRow.this.contentView.getTag() != null && PartnerEmojiChatRow.this.contentView.getTag().toString().equals(icon)) {
                            // Other drawable types leave the text built with the bundled drawable.
                            if (resource instanceof BitmapDrawable) {
                                // A fixed 37 dp square; for example, at density 3 dp2px gives 111
                                // px, so a 111 by 111 ARGB bitmap is drawn.
                                int size = dp2px(PartnerEmojiChatRow.this.context, 37);
                                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                resource.setBounds(0, 0, size, size);
                                resource.draw(canvas);
                                // Rebuilds the text from the same content, with the scaled bitmap
                                // in place of the bundled drawable.
                                Spannable content = EaseSmileUtils.getEmojiTips(eventObj.getString("content"), new BitmapDrawable(PartnerEmojiChatRow.this.getResources(), bitmap));
                                contentView.setText(content, TextView.BufferType.SPANNABLE);
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Log.e("环信chat", "onLoadCleared");
                    }
                });
            }

            contentView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A keyed tag, so it leaves the plain icon tag set above intact.
                    contentView.setTag(R.id.action_chat_long_click, true);
                    if (itemClickListener != null) {
                        return itemClickListener.onBubbleLongClick(v, message);
                    }
                    // Without a listener the long press is not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    public void onAckUserUpdate(int count) {
        if (ackedView == null) {
            return;
        }
        // post moves showAckedCount onto the UI thread.
        ackedView.post(() -> showAckedCount(count));
    }
}
