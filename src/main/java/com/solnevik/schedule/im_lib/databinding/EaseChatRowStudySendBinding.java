/*
 * Wraps the chat row layout ease_chat_row_study_send, whose root is a LinearLayout, and exposes
 * nine of its child views as typed public fields. Callers either inflate the layout with one of
 * the two inflate methods or pass an existing view to bind. Both paths end in bind, which finds
 * every child by id and is the only caller of the private constructor. A returned binding holds
 * direct references, so later code reads fields such as tvRoomId or msgStatus without further
 * lookups.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseImageView;
import com.solnevik.schedule.im_lib.R;

public final class EaseChatRowStudySendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView ivRoomPic;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView tvRoomId;

  /**
   * Does no checks of its own; the non-null fields are guaranteed only because bind returns before
   * calling this if any lookup fails.
   */
  private EaseChatRowStudySendBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bubble,
      @NonNull TextView descTv, @NonNull ImageView ivRoomPic, @NonNull EaseImageView ivUserhead,
      @NonNull ImageView msgStatus, @NonNull RelativeLayout rlInfo, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent, @NonNull TextView tvRoomId) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.descTv = descTv;
    this.ivRoomPic = ivRoomPic;
    this.ivUserhead = ivUserhead;
    this.msgStatus = msgStatus;
    this.rlInfo = rlInfo;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
    this.tvRoomId = tvRoomId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatRowStudySendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not resolved against a container,
    // and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowStudySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params and the
    // method attaches by itself. A true flag with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.ease_chat_row_study_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a child is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static EaseChatRowStudySendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both descTv and
      // tv_room_id were absent, the message would name descTv, because it is checked earlier.
      id = R.id.bubble;
      RelativeLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iv_room_pic;
      ImageView ivRoomPic = rootView.findViewById(id);
      if (ivRoomPic == null) {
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

      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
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

      id = R.id.tv_room_id;
      TextView tvRoomId = rootView.findViewById(id);
      if (tvRoomId == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all nine children were found.
      return new EaseChatRowStudySendBinding((LinearLayout) rootView, bubble, descTv, ivRoomPic,
          ivUserhead, msgStatus, rlInfo, timestamp, tvChatcontent, tvRoomId);
    }
    // id still holds the value set just before the break, which is the failing one.
    // getResourceName returns the full "package:id/name" form, so a missing rl_info yields
    // "Missing required view with ID: <package>:id/rl_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
