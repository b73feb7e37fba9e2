/*
 * Gives typed access to the dialog_strict_focus_notice layout, whose root is a FrameLayout with a
 * ConstraintLayout, clStrictNoticeRoot, among its descendants. inflate inflates the layout and
 * passes its root to bind. bind looks up seven views by id in field order and builds the binding
 * only if every one is found; the first missing id ends bind with a NullPointerException naming
 * it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogStrictFocusNoticeBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the ConstraintLayout roots of the other bindings here, so getRoot is
   * typed FrameLayout and clStrictNoticeRoot has to be found by id as a separate view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * android.widget.Space, not the androidx.legacy Space used by DialogSquareUserInfoLayoutBinding,
   * so the bottomSpace view in this layout must be the platform class.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout clStrictNoticeRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGioSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  private DialogStrictFocusNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull Space bottomSpace, @NonNull ConstraintLayout clStrictNoticeRoot,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvGioSetting,
      @NonNull TextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clStrictNoticeRoot = clStrictNoticeRoot;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvGioSetting = tvGioSetting;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStrictFocusNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStrictFocusNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the FrameLayout root rather than parent; pass a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_strict_focus_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrictFocusNoticeBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cl_strict_notice_root;
      ConstraintLayout clStrictNoticeRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clStrictNoticeRoot == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gio_setting;
      TextView tvGioSetting = (TextView) rootView.findViewById(id);
      if (tvGioSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new DialogStrictFocusNoticeBinding((FrameLayout) rootView, bottomSpace,
          clStrictNoticeRoot, tvCancel, tvContent, tvGioSetting, tvTitle, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
