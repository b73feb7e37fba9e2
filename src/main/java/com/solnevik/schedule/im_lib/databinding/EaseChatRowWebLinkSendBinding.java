/*
 * Binds ease_chat_row_web_link_send, a LinearLayout-rooted row, to six typed child views,
 * including an ImageView msgStatus alongside the bubble, RoundedImageView, avatar and two
 * TextViews. Inflation through either inflate method hands the new root to bind. bind resolves
 * each child once, in a fixed order, and either returns a fully populated binding or throws naming
 * the first missing id. The fields are final, so a binding stays tied to the views it was built
 * from.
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

public final class EaseChatRowWebLinkSendBinding implements ViewBinding {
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
   * Assigns the six child references and the root; it is private, so every instance comes from
   * bind.
   */
  private EaseChatRowWebLinkSendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView imageView,
      @NonNull EaseImageView ivUserhead, @NonNull ImageView msgStatus,
      @NonNull TextView timestamp, @NonNull TextView tvChatcontent) {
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
  public static EaseChatRowWebLinkSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowWebLinkSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here so the inflater returns the layout's own root, not
    // the parent; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.ease_chat_row_web_link_send, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowWebLinkSendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bubble;
      // The first of six lookups; each one sets id before searching, so a break always leaves id
      // pointing at the view that was not found.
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

      // msg_status is required: a layout without it fails here even though the other views exist.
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

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new EaseChatRowWebLinkSendBinding((LinearLayout) rootView, bubble, imageView,
          ivUserhead, msgStatus, timestamp, tvChatcontent);
    }
    // Converts the numeric id back to its resource name so the exception text identifies the
    // missing view, e.g. ending in id/msg_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
