/*
 * Gives typed access to the four child views of the item_conversation_new_friend_binder row:
 * avatar image, title, message text and unread count. Both inflate overloads build the view tree
 * and then defer to bind. bind finds each child by id and throws if one is missing, so any
 * instance holds non-null references into a single tree.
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

public final class ItemConversationNewFriendBinderBinding implements ViewBinding {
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

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private ItemConversationNewFriendBinderBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemConversationNewFriendBinderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationNewFriendBinderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing true here would make inflate return the parent instead of the new row, so
        // attaching is done by hand below. The parent still supplies the row's layout params.
        View root = inflater.inflate(R.layout.item_conversation_new_friend_binder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationNewFriendBinderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_user_avatar;
            // findViewById searches the whole subtree, and the checks run in this order, so only
            // the first absent view is reported.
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

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemConversationNewFriendBinderBinding((ConstraintLayout) rootView,
                    ivUserAvatar, tvMsg, tvTitle, tvUnreadCount);
        }
        // Example: if tv_msg alone is absent, id still holds R.id.tv_msg, and the message ends
        // with that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
