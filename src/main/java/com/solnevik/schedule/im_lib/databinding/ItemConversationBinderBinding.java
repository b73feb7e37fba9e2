/*
 * Binds the list item layout item_conversation_binder, whose root is a ConstraintLayout, to five
 * typed children: a RoundedImageView avatar, a MediumBoldTextView title and TextViews for message,
 * time and unread count. The inflate methods build the view and hand it to bind. bind looks each
 * child up once and either returns the complete binding or throws on the first missing id. The
 * binding keeps final references, so it is reused as long as the same view is.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.im_lib.R;

public final class ItemConversationBinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Private constructor; bind is the only caller and has already ensured every argument is
   * non-null.
   */
  private ItemConversationBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivUserAvatar, @NonNull TextView tvMsg, @NonNull TextView tvTime,
      @NonNull MediumBoldTextView tvTitle, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static ItemConversationBinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added manually below, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an addView, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the order avatar, message, time, title, unread count; the first one that
      // returns null ends the search.
      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = rootView.findViewById(id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ItemConversationBinderBinding((ConstraintLayout) rootView, ivUserAvatar, tvMsg,
          tvTime, tvTitle, tvUnreadCount);
    }
    // id holds the failing lookup's id, so a missing tv_unread_count gives a message ending in
    // id/tv_unread_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
