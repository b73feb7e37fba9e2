/*
 * Provides typed references to the views of the ease_chat_row_requet_buddy_send layout. inflate
 * creates the view tree and delegates to bind. bind can also be called on a tree built elsewhere,
 * and it finds six children by id before building the object through the private constructor. It
 * has the same fields as the matching receive binding plus msgStatus, which bind also requires.
 * Any absent view ends bind with a NullPointerException carrying that view's resource name.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.im_lib.R;

public final class EaseChatRowRequetBuddySendBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; the other fields are public and final.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Assigns each looked-up view unchanged. bind is its only caller.
   */
  private EaseChatRowRequetBuddySendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView imageView,
      @NonNull EaseImageView ivUserhead, @NonNull ImageView msgStatus, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.imageView = imageView;
    this.ivUserhead = ivUserhead;
    this.msgStatus = msgStatus;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatRowRequetBuddySendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowRequetBuddySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is fixed here whatever attachToParent says. Attaching manually afterwards
    // lets bind receive the inflated root and not the parent.
    View root = inflater.inflate(R.layout.ease_chat_row_requet_buddy_send, parent, false);
    // Depends on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowRequetBuddySendBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // Six lookups run in order, and the first that returns null breaks out. With msg_status
      // absent, for example, bubble, imageView and iv_userhead are found, the break leaves id as
      // R.id.msg_status, and timestamp and tv_chatcontent are never looked up.
      id = R.id.bubble;
      ConstraintLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      // All six children were found, so the constructor receives only non-null views. The cast
      // still requires the root to be a LinearLayout.
      return new EaseChatRowRequetBuddySendBinding((LinearLayout) rootView, bubble, imageView,
          ivUserhead, msgStatus, timestamp, tvChatcontent);
    }
    // Converts the id left by the break into a package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
