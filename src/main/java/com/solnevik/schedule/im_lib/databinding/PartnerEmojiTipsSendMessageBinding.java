/*
 * Binds the partner_emoji_tips_send_message layout to ten typed fields. It shares bubble,
 * iv_userhead, timestamp, tv_chatcontent and tv_userid with the received-message binding, but it
 * has no responseEncourageTv. Instead it adds msg_status, progress_bar, tv_ack and tv_delivered.
 * Both inflate overloads go through bind, which looks up nine ids in a fixed order, stops at the
 * first absent one and throws with its resource name. On success every field is non-null and tied
 * to one LinearLayout tree.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseImageView;
import com.solnevik.schedule.im_lib.R;

public final class PartnerEmojiTipsSendMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final EaseImageView ivUserhead;

    @NonNull
    public final ImageView msgStatus;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvAck;

    @NonNull
    public final TextView tvChatcontent;

    @NonNull
    public final TextView tvDelivered;

    @NonNull
    public final TextView tvUserid;

    /**
     * Parameter order matches the lookup order in bind; the constructor is private, so only bind
     * creates an instance.
     */
    private PartnerEmojiTipsSendMessageBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bubble, @NonNull EaseImageView ivUserhead,
            @NonNull ImageView msgStatus, @NonNull ProgressBar progressBar,
            @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvChatcontent,
            @NonNull TextView tvDelivered, @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.msgStatus = msgStatus;
        this.progressBar = progressBar;
        this.timestamp = timestamp;
        this.tvAck = tvAck;
        this.tvChatcontent = tvChatcontent;
        this.tvDelivered = tvDelivered;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnerEmojiTipsSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which the three-argument form handles without
        // touching a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartnerEmojiTipsSendMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is this layout's root; the optional
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.partner_emoji_tips_send_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartnerEmojiTipsSendMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id before searching, so a break carries the id of the view that failed.
        // Views later in the list are not checked once one is missing.
        missingId: {
            id = R.id.bubble;
            RelativeLayout bubble = rootView.findViewById(id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            EaseImageView ivUserhead = rootView.findViewById(id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.msg_status;
            ImageView msgStatus = rootView.findViewById(id);
            if (msgStatus == null) {
                break missingId;
            }

            // progress_bar and msg_status are both required, so a layout variant that drops either
            // one cannot be bound.
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = rootView.findViewById(id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_ack;
            TextView tvAck = rootView.findViewById(id);
            if (tvAck == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            TextView tvChatcontent = rootView.findViewById(id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.tv_delivered;
            TextView tvDelivered = rootView.findViewById(id);
            if (tvDelivered == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = rootView.findViewById(id);
            if (tvUserid == null) {
                break missingId;
            }

            // Casting to LinearLayout fails with ClassCastException if the layout's root is
            // another type.
            return new PartnerEmojiTipsSendMessageBinding((LinearLayout) rootView, bubble,
                    ivUserhead, msgStatus, progressBar, timestamp, tvAck, tvChatcontent,
                    tvDelivered, tvUserid);
        }
        // Example: with only tv_delivered absent, the first seven checks pass, id is
        // R.id.tv_delivered, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
