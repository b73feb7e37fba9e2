/*
 * Holds typed references into the text-message row item_text_msg_item_binder, which carries two
 * parallel sets of views: a group, rounded head image, linear layout and text view for the other
 * side, and the same four for the self side. Each side has a ConstraintLayout Group, which sets
 * the visibility of all the views it references together. Construction follows the path from
 * inflate into bind, where eight ids are resolved in a fixed order and the first missing one
 * aborts with an exception naming it.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.im_lib.R;

public final class ItemTextMsgItemBinderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Group for the other side; changing its visibility changes that of every view it references.
     */
    @NonNull
    public final Group gpChatOther;

    /**
     * Counterpart of gpChatOther for the self side.
     */
    @NonNull
    public final Group gpChatSelf;

    @NonNull
    public final RoundedImageView ivHeadOther;

    @NonNull
    public final RoundedImageView ivHeadSelf;

    @NonNull
    public final LinearLayout llChatOther;

    @NonNull
    public final LinearLayout llChatSelf;

    @NonNull
    public final TextView tvTextOther;

    @NonNull
    public final TextView tvTextSelf;

    /**
     * Takes the eight children in the same order as bind finds them; it is private, so bind is the
     * only caller.
     */
    private ItemTextMsgItemBinderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group gpChatOther, @NonNull Group gpChatSelf,
            @NonNull RoundedImageView ivHeadOther, @NonNull RoundedImageView ivHeadSelf,
            @NonNull LinearLayout llChatOther, @NonNull LinearLayout llChatSelf,
            @NonNull TextView tvTextOther, @NonNull TextView tvTextSelf) {
        this.rootView = rootView;
        this.gpChatOther = gpChatOther;
        this.gpChatSelf = gpChatSelf;
        this.ivHeadOther = ivHeadOther;
        this.ivHeadSelf = ivHeadSelf;
        this.llChatOther = llChatOther;
        this.llChatSelf = llChatSelf;
        this.tvTextOther = tvTextOther;
        this.tvTextSelf = tvTextSelf;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextMsgItemBinderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that leaves the row unattached and without a parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextMsgItemBinderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, the parent only shapes the layout params. Attaching is deferred to the next
        // step so that inflate returns the row rather than the parent.
        View root = inflater.inflate(R.layout.item_text_msg_item_binder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextMsgItemBinderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.gp_chat_other;
            // Lookups go other side then self side for each kind of view. If both gp_chat_other
            // and tv_text_self were absent, only gp_chat_other would be named, because it is
            // checked first.
            Group gpChatOther = rootView.findViewById(id);
            if (gpChatOther == null) {
                break missingId;
            }

            id = R.id.gp_chat_self;
            Group gpChatSelf = rootView.findViewById(id);
            if (gpChatSelf == null) {
                break missingId;
            }

            id = R.id.iv_head_other;
            RoundedImageView ivHeadOther = rootView.findViewById(id);
            if (ivHeadOther == null) {
                break missingId;
            }

            id = R.id.iv_head_self;
            RoundedImageView ivHeadSelf = rootView.findViewById(id);
            if (ivHeadSelf == null) {
                break missingId;
            }

            id = R.id.ll_chat_other;
            LinearLayout llChatOther = rootView.findViewById(id);
            if (llChatOther == null) {
                break missingId;
            }

            id = R.id.ll_chat_self;
            LinearLayout llChatSelf = rootView.findViewById(id);
            if (llChatSelf == null) {
                break missingId;
            }

            id = R.id.tv_text_other;
            TextView tvTextOther = rootView.findViewById(id);
            if (tvTextOther == null) {
                break missingId;
            }

            id = R.id.tv_text_self;
            TextView tvTextSelf = rootView.findViewById(id);
            if (tvTextSelf == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ItemTextMsgItemBinderBinding((ConstraintLayout) rootView, gpChatOther,
                    gpChatSelf, ivHeadOther, ivHeadSelf, llChatOther, llChatSelf, tvTextOther,
                    tvTextSelf);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
