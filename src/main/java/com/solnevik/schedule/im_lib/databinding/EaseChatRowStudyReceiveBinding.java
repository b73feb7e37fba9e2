/*
 * Wraps the ease_chat_row_study_receive layout in eight typed view fields and a LinearLayout root.
 * inflate produces the tree and hands it to bind, and bind can also wrap a tree inflated by other
 * means. bind looks up bubble, descTv, iv_room_pic, iv_userhead, rl_info, timestamp,
 * tv_chatcontent and tv_room_id in that order. It builds the object only if all eight are present.
 * Two of the fields, bubble and rlInfo, are RelativeLayouts, and the rest are text and image
 * views.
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

public final class EaseChatRowStudyReceiveBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which keeps its LinearLayout type.
   */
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
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView tvRoomId;

  /**
   * Not callable from outside; bind supplies all nine arguments after confirming the eight
   * children exist.
   */
  private EaseChatRowStudyReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bubble, @NonNull TextView descTv, @NonNull ImageView ivRoomPic,
      @NonNull EaseImageView ivUserhead, @NonNull RelativeLayout rlInfo,
      @NonNull TextView timestamp, @NonNull TextView tvChatcontent, @NonNull TextView tvRoomId) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.descTv = descTv;
    this.ivRoomPic = ivRoomPic;
    this.ivUserhead = ivUserhead;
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
  public static EaseChatRowStudyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a free-standing root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowStudyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. A supplied parent is used
    // only for the root's layout params until the manual attach below.
    View root = inflater.inflate(R.layout.ease_chat_row_study_receive, parent, false);
    // parent is dereferenced when this is true, so a null parent is not allowed in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowStudyReceiveBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // The eight ids are tried in sequence. If, for example, rl_info were the only one absent,
      // four views would be found first and id would be left at R.id.rl_info when the break fires.
      // The three later lookups would not run.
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

      // All eight lookups succeeded by this point. The cast adds one more requirement, that the
      // root be a LinearLayout, or a ClassCastException is thrown.
      return new EaseChatRowStudyReceiveBinding((LinearLayout) rootView, bubble, descTv,
          ivRoomPic, ivUserhead, rlInfo, timestamp, tvChatcontent, tvRoomId);
    }
    // The id left by the break is looked up as a full resource name so the exception says which of
    // the eight views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
