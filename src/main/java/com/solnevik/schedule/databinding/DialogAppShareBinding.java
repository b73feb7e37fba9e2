/*
 * Binds the dialog_app_share layout to its content container, a close image, four share images and
 * a title. Its IDs are snake_case, such as dialog_content or iv_share_qq, while its fields are
 * camelCase, and each lookup in bind pairs one ID with one field. bind looks up the children in
 * order, takes the root itself as rootContainer, and throws a NullPointerException naming the
 * first missing ID. An instance is built only when every lookup succeeds.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogAppShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout dialogContent;

  /**
   * Not found by ID: bind sets it to the cast root view, so it and getRoot refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Declared as plain View, so any view type carrying the guideline ID satisfies bind.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareQzone;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatMoment;

  @NonNull
  public final TextView tvTitle;

  private DialogAppShareBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout dialogContent, @NonNull ConstraintLayout rootContainer,
      @NonNull View guideline, @NonNull ImageView ivClose, @NonNull ImageView ivShareQq,
      @NonNull ImageView ivShareQzone, @NonNull ImageView ivShareWechat,
      @NonNull ImageView ivShareWechatMoment, @NonNull TextView tvTitle) {
    this.root = root;
    this.dialogContent = dialogContent;
    this.rootContainer = rootContainer;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivShareQq = ivShareQq;
    this.ivShareQzone = ivShareQzone;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatMoment = ivShareWechatMoment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAppShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached every time; the addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The R.id constant is the snake_case layout ID, while the local and field use camelCase;
      // renaming the ID in the layout means changing this constant, not the field.
      id = R.id.dialog_content;
      ConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // Taken between lookups without a null check because it is the root itself; the cast runs
      // before the later lookups, so a root of another type throws ClassCastException even when a
      // later child is also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      ImageView ivShareQq = rootView.findViewById(id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_qzone;
      ImageView ivShareQzone = rootView.findViewById(id);
      if (ivShareQzone == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = rootView.findViewById(id);
      if (ivShareWechat == null) {
        break missingId;
      }

      // Each share image is checked separately, so any one missing ID, such as
      // iv_share_wechat_moment, stops the build and is the one reported.
      id = R.id.iv_share_wechat_moment;
      ImageView ivShareWechatMoment = rootView.findViewById(id);
      if (ivShareWechatMoment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field; both casts yield the same
      // object.
      return new DialogAppShareBinding((ConstraintLayout) rootView, dialogContent, rootContainer,
          guideline, ivClose, ivShareQq, ivShareQzone, ivShareWechat, ivShareWechatMoment, tvTitle);
    }
    // id still holds the ID that failed, and getResourceName renders it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
