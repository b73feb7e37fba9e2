/*
 * Binds the item_scrip_friend_binder layout, whose ConstraintLayout root holds a RoundedImageView
 * with ID iv_user_avatar and a MediumBoldTextView from com.dravevik.friend.view with ID tv_title.
 * The one-argument inflate calls the three-argument one with no parent. That overload inflates
 * without attaching, adds the view to the parent when z is true, and passes it to bind. bind is
 * the single place where the child views are looked up and the holder is built.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;

public final class ItemScripFriendBinderBinding implements ViewBinding {
    @NonNull
    public final RoundedImageView ivUserAvatar;
    @NonNull
    public final MediumBoldTextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemScripFriendBinderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView roundedImageView, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = constraintLayout;
        this.ivUserAvatar = roundedImageView;
        this.tvTitle = mediumBoldTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemScripFriendBinderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemScripFriendBinderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, when given, only lends layout parameters here; adding the view to it is left
        // to the z check, so the view is attached at most once.
        View inflate = layoutInflater.inflate(R.layout.item_scrip_friend_binder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemScripFriendBinderBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, so when a lookup returns null the error below names
        // that view; if the avatar is missing, i stays iv_user_avatar and tv_title is never
        // searched.
        int i = R.id.iv_user_avatar;
        RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_user_avatar);
        if (roundedImageView != null) {
            i = R.id.tv_title;
            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) view.findViewById(R.id.tv_title);
            if (mediumBoldTextView != null) {
                // The root cast throws ClassCastException if the view handed to bind is not a
                // ConstraintLayout.
                return new ItemScripFriendBinderBinding((ConstraintLayout) view, roundedImageView, mediumBoldTextView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
