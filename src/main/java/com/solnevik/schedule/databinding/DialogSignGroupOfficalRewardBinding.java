/*
 * Maps the sign-group official reward dialog layout onto typed fields: a close image, a content
 * container, title and body text views, and a confirm button. inflate builds
 * dialog_sign_group_offical_reward and forwards the root to bind. bind resolves each child by ID
 * and throws on the first one that is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSignGroupOfficalRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView tvTitle;

  private DialogSignGroupOfficalRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView contentTv, @NonNull ConstraintLayout rootLayout, @NonNull Button sureBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.rootLayout = rootLayout;
    this.sureBtn = sureBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignGroupOfficalRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignGroupOfficalRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, while still using parent to generate layout params for the new
    // root.
    View root = inflater.inflate(R.layout.dialog_sign_group_offical_reward, parent, false);
    // When true, parent must be non-null because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignGroupOfficalRewardBinding bind(@NonNull View rootView) {
    // Holds whichever ID was searched last, which is the one reported if the block is exited
    // early.
    int id;
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no ID lookup or null check applies to it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sureBtn;
      // Cast to Button. A view of another type under this ID throws ClassCastException rather than
      // producing the missing-view message.
      Button sureBtn = (Button) rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSignGroupOfficalRewardBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, contentTv, rootLayout, sureBtn, tvTitle);
    }
    // getResourceName converts the numeric ID into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
