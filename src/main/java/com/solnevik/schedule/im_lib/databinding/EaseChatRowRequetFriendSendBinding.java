/*
 * Binds the ease_chat_row_requet_friend_send layout: a LinearLayout root plus six typed children,
 * including btn_accept and msg_status. The two inflate overloads create the tree and call bind,
 * which may also be given a tree directly. bind resolves each child by id in a fixed order and
 * stops at the first one missing, throwing with its resource name. Otherwise it passes all six to
 * the private constructor, so a built instance never holds a null field.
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

public final class EaseChatRowRequetFriendSendBinding implements ViewBinding {
  /**
   * Returned by getRoot; not otherwise exposed.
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
  public final ImageView msgStatus;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Called solely from bind with views already checked against null.
   */
  private EaseChatRowRequetFriendSendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAccept, @NonNull RelativeLayout bubble,
      @NonNull EaseImageView ivUserhead, @NonNull ImageView msgStatus, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.bubble = bubble;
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
  public static EaseChatRowRequetFriendSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent to supply layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowRequetFriendSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects. The
    // caller's choice to attach is honoured on the next lines.
    View root = inflater.inflate(R.layout.ease_chat_row_requet_friend_send, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowRequetFriendSendBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      // Check order is btn_accept, bubble, iv_userhead, msg_status, timestamp, tv_chatcontent. If
      // iv_userhead and timestamp were both missing, the error would name iv_userhead.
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

      // Runs only after all six lookups returned views. A root that is not a LinearLayout fails
      // the cast here.
      return new EaseChatRowRequetFriendSendBinding((LinearLayout) rootView, btnAccept, bubble,
          ivUserhead, msgStatus, timestamp, tvChatcontent);
    }
    // Names the absent view by its full resource name, taken from the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
