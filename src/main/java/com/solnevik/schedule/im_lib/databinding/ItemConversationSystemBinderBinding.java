/*
 * Binds the item_conversation_system_binder row to fields for its avatar, title, message and
 * unread-count views, the same four views and ids that the new-friend row binding looks up. A
 * binding comes from inflate followed by bind, or from bind alone on a view the caller already
 * has. bind resolves every id before building the object, and the private constructor leaves no
 * other path.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.im_lib.R;
import com.solnevik.schedule.im_lib.views.MiddleBoldTextView;

public final class ItemConversationSystemBinderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivUserAvatar;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final MiddleBoldTextView tvTitle;

    @NonNull
    public final TextView tvUnreadCount;

    private ItemConversationSystemBinderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivUserAvatar, @NonNull TextView tvMsg,
            @NonNull MiddleBoldTextView tvTitle, @NonNull TextView tvUnreadCount) {
        this.rootView = rootView;
        this.ivUserAvatar = ivUserAvatar;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
        this.tvUnreadCount = tvUnreadCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationSystemBinderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is created detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationSystemBinderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_conversation_system_binder, parent, false);
        // Only reached when a parent is wanted. The inflater was told not to attach so that it
        // returns the row itself, and the row is added here instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationSystemBinderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_user_avatar;
            // Each lookup overwrites id before searching, so when a check fails, id names exactly
            // the view that was not found.
            ImageView ivUserAvatar = rootView.findViewById(id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MiddleBoldTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unread_count;
            TextView tvUnreadCount = rootView.findViewById(id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose top element is not a ConstraintLayout
            // fails here with ClassCastException.
            return new ItemConversationSystemBinderBinding((ConstraintLayout) rootView,
                    ivUserAvatar, tvMsg, tvTitle, tvUnreadCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
