/*
 * Binds the received package-request row layout to typed fields, including a ConstraintLayout
 * bubble, a rounded image, a MediumBoldTextView title and a plain View field named line. bind
 * looks up seven child views in order and either wraps them with the root LinearLayout or throws
 * naming the first missing id. Both inflate overloads end in bind.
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
import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.im_lib.R;

public final class EaseChatRowPackageRequetReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final EaseImageView ivUserhead;

  /**
   * Typed only as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final MediumBoldTextView titleTv;

  @NonNull
  public final TextView tvChatcontent;

  private EaseChatRowPackageRequetReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView imageView,
      @NonNull EaseImageView ivUserhead, @NonNull View line, @NonNull TextView timestamp,
      @NonNull MediumBoldTextView titleTv, @NonNull TextView tvChatcontent) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.imageView = imageView;
    this.ivUserhead = ivUserhead;
    this.line = line;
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
  public static EaseChatRowPackageRequetReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseChatRowPackageRequetReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives this row's own root. Attaching, when asked for,
    // goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ease_chat_row_package_requet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseChatRowPackageRequetReceiveBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // Any failed lookup jumps straight to the error path with id set to that lookup's resource id.
    // The lookup order decides which id is reported when several are missing.
    missingId: {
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

      // Reached only when all seven children were found. The unchecked cast needs the passed root
      // to be a LinearLayout.
      return new EaseChatRowPackageRequetReceiveBinding((LinearLayout) rootView, bubble, imageView,
          ivUserhead, line, timestamp, titleTv, tvChatcontent);
    }
    // Turns the numeric id into its resource name, but only when reporting a failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
