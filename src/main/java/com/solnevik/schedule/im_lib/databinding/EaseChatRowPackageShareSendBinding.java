/*
 * Gives typed access to the views of the ease_chat_row_package_share_send layout. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an already inflated view straight to bind. bind looks up eight child views by id and hands them,
 * with the root cast to LinearLayout, to the private constructor. Each public field is therefore
 * set once and is non-null in any instance that gets built. A missing view stops the build with a
 * NullPointerException instead of leaving a field empty.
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
import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.im_lib.R;

public final class EaseChatRowPackageShareSendBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it still typed as LinearLayout.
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
  public final View line;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final MediumBoldTextView titleTv;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private EaseChatRowPackageShareSendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView imageView,
      @NonNull EaseImageView ivUserhead, @NonNull View line, @NonNull ImageView msgStatus,
      @NonNull TextView timestamp, @NonNull MediumBoldTextView titleTv,
      @NonNull TextView tvChatcontent) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.imageView = imageView;
    this.ivUserhead = ivUserhead;
    this.line = line;
    this.msgStatus = msgStatus;
    this.timestamp = timestamp;
    this.titleTv = titleTv;
    this.tvChatcontent = tvChatcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatRowPackageShareSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowPackageShareSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach in every case. A given parent only supplies layout params
    // for the root, and the attaching is done by hand below. This keeps the value handed to bind
    // as the layout's own root and not the parent, which inflating with attach set to true would
    // return.
    View root = inflater.inflate(R.layout.ease_chat_row_package_share_send, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowPackageShareSendBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // The ids are checked in this fixed order. If both msg_status and titleTv were absent, the
      // message would name msg_status, because it is checked earlier.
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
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

      id = R.id.titleTv;
      MediumBoldTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = rootView.findViewById(id);
      if (tvChatcontent == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here and not the missing-view error.
      return new EaseChatRowPackageShareSendBinding((LinearLayout) rootView, bubble, imageView,
          ivUserhead, line, msgStatus, timestamp, titleTv, tvChatcontent);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
