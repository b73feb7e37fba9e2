/*
 * Binds the list item layout item_conversation_feeds_binder, rooted in a ConstraintLayout, to four
 * children: an ImageView avatar, a MiddleBoldTextView title and TextViews for the message and
 * unread count. This layout has no time view, so none is bound. Either inflate method creates the
 * view and delegates to bind. bind returns a binding only if all four ids resolve, otherwise it
 * throws naming the missing one.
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

public final class ItemConversationFeedsBinderBinding implements ViewBinding {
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
   * Stores the four children and the root; only bind calls it, after null checks.
   */
  private ItemConversationFeedsBinderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemConversationFeedsBinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationFeedsBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root itself; attachment, if
    // asked for, happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_conversation_feeds_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationFeedsBinderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_user_avatar;
      // The avatar is a plain ImageView here; a lookup result of another view class throws
      // ClassCastException at this assignment.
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

      // All four views exist at this point; the cast fails if the root is not a ConstraintLayout.
      return new ItemConversationFeedsBinderBinding((ConstraintLayout) rootView, ivUserAvatar,
          tvMsg, tvTitle, tvUnreadCount);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
