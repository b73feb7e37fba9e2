/*
 * Binds item_select_friend_binder: a ConstraintLayout root holding an ImageView, a
 * RoundedImageView and a NickNameTextView. inflate builds the view from the layout, adds it to the
 * parent only when z is true and hands it to bind. bind resolves the three children in order and
 * constructs the holder, and it can also be used alone on an already inflated view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class ItemSelectFriendBinderBinding implements ViewBinding {
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final RoundedImageView ivUserAvatar;
    @NonNull
    public final NickNameTextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemSelectFriendBinderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RoundedImageView roundedImageView, @NonNull NickNameTextView nickNameTextView) {
        this.rootView = constraintLayout;
        this.ivCheck = imageView;
        this.ivUserAvatar = roundedImageView;
        this.tvTitle = nickNameTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSelectFriendBinderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSelectFriendBinderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_select_friend_binder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemSelectFriendBinderBinding bind(@NonNull View view) {
        // The order is iv_check, iv_user_avatar, tv_title; for example, with iv_check present but
        // iv_user_avatar absent, i is R.id.iv_user_avatar at the throw and tv_title is not
        // searched.
        int i = R.id.iv_check;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_check);
        if (imageView != null) {
            i = R.id.iv_user_avatar;
            RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_user_avatar);
            if (roundedImageView != null) {
                i = R.id.tv_title;
                // The cast requires tv_title to be a NickNameTextView from
                // com.dravevik.friend.view; a different TextView type there throws
                // ClassCastException instead of the missing-view error.
                NickNameTextView nickNameTextView = (NickNameTextView) view.findViewById(R.id.tv_title);
                if (nickNameTextView != null) {
                    return new ItemSelectFriendBinderBinding((ConstraintLayout) view, imageView, roundedImageView, nickNameTextView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
