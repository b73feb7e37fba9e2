/*
 * Binds the partner_emoji_tips_received_message layout: a LinearLayout root holding a bubble
 * container, an EaseImageView head image, a timestamp, a user id, content text and a
 * responseEncourageTv text view. Callers get a binding from either inflate overload, or from bind
 * on a view they already inflated. bind alone does the id lookups and throws on the first missing
 * one. The fields are public and final, so callers reach the views directly with no further
 * lookups.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseImageView;
import com.solnevik.schedule.im_lib.R;

public final class PartnerEmojiTipsReceivedMessageBinding implements ViewBinding {
    /**
     * The root is a LinearLayout, and getRoot returns that exact type rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final EaseImageView ivUserhead;

    @NonNull
    public final TextView responseEncourageTv;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvChatcontent;

    @NonNull
    public final TextView tvUserid;

    /**
     * Private; bind is the only place an instance is created.
     */
    private PartnerEmojiTipsReceivedMessageBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bubble, @NonNull EaseImageView ivUserhead,
            @NonNull TextView responseEncourageTv, @NonNull TextView timestamp,
            @NonNull TextView tvChatcontent, @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.responseEncourageTv = responseEncourageTv;
        this.timestamp = timestamp;
        this.tvChatcontent = tvChatcontent;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnerEmojiTipsReceivedMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached layout with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartnerEmojiTipsReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, so the inflater returns this
        // layout's root and not the parent. The parent argument still sets the root's layout
        // params.
        View root = inflater.inflate(R.layout.partner_emoji_tips_received_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PartnerEmojiTipsReceivedMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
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

            // The id name must match the layout exactly; it is camelCase here, unlike its
            // neighbours.
            id = R.id.responseEncourageTv;
            TextView responseEncourageTv = rootView.findViewById(id);
            if (responseEncourageTv == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = rootView.findViewById(id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            TextView tvChatcontent = rootView.findViewById(id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = rootView.findViewById(id);
            if (tvUserid == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if the layout's root element is of
            // any other type.
            return new PartnerEmojiTipsReceivedMessageBinding((LinearLayout) rootView, bubble,
                    ivUserhead, responseEncourageTv, timestamp, tvChatcontent, tvUserid);
        }
        // For example, a missing timestamp view leaves id at R.id.timestamp, and getResourceName
        // turns it into the package:id/timestamp form shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
