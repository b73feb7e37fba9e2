/*
 * Maps the ease_chat_row_requet_friend_receive layout onto five typed fields and a LinearLayout
 * root. inflate builds the tree and passes it to bind, and bind may also wrap an existing tree.
 * bind checks each required child by id and only then creates the object. Here bubble is a
 * RelativeLayout, and the first view checked is btn_accept, a TextView.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseImageView;
import com.solnevik.schedule.im_lib.R;

public final class EaseChatRowRequetFriendReceiveBinding implements ViewBinding {
  /**
   * Hidden behind getRoot so its LinearLayout type is the only view of it outside the class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Private: construction goes through bind, which guarantees none of these arguments is null.
   */
  private EaseChatRowRequetFriendReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAccept, @NonNull RelativeLayout bubble,
      @NonNull EaseImageView ivUserhead, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.timestamp = timestamp;
    this.tvChatcontent = tvChatcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseChatRowRequetFriendReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowRequetFriendReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind gets the layout's root even when a parent is
    // supplied. The parent still informs its layout params.
    View root = inflater.inflate(R.layout.ease_chat_row_requet_friend_receive, parent, false);
    // Requires a non-null parent when true; a null one would fail here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowRequetFriendReceiveBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // btn_accept is checked first, so a layout lacking both it and bubble reports btn_accept.
      id = R.id.btn_accept;
      TextView btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.bubble;
      RelativeLayout bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      EaseImageView ivUserhead = rootView.findViewById(id);
      if (ivUserhead == null) {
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

      // Only reached with all five children present; the root must also be a LinearLayout for the
      // cast to pass.
      return new EaseChatRowRequetFriendReceiveBinding((LinearLayout) rootView, btnAccept, bubble,
          ivUserhead, timestamp, tvChatcontent);
    }
    // The id held at the break becomes a readable resource name in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
