/*
 * Binds the row layout ease_chat_row_web_link_receive, rooted in a LinearLayout, to five typed
 * fields: a ConstraintLayout bubble, a RoundedImageView, an EaseImageView and two TextViews. Both
 * inflate overloads route into bind, which looks each child up once and builds the binding only
 * when all five exist; otherwise it throws. No msg_status view is bound in this layout's binding.
 */
package com.solnevik.schedule.im_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.widget.EaseImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.im_lib.R;

public final class EaseChatRowWebLinkReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final EaseImageView ivUserhead;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvChatcontent;

  /**
   * Stores the references as given; bind is its only caller and has already checked each one for
   * null.
   */
  private EaseChatRowWebLinkReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView imageView,
      @NonNull EaseImageView ivUserhead, @NonNull TextView timestamp,
      @NonNull TextView tvChatcontent) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.imageView = imageView;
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
  public static EaseChatRowWebLinkReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowWebLinkReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; attaching happens on the next line only when
    // requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.ease_chat_row_web_link_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowWebLinkReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bubble;
      // findViewById infers its return type from this variable, so a view of a different class
      // under this id throws ClassCastException instead of the missing-view exception.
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

      // Reached only when all five lookups succeeded; the cast fails if the layout's root is not a
      // LinearLayout.
      return new EaseChatRowWebLinkReceiveBinding((LinearLayout) rootView, bubble, imageView,
          ivUserhead, timestamp, tvChatcontent);
    }
    // Builds the message from the id of the first lookup that returned null, e.g. imageView when
    // the bubble was found but imageView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
