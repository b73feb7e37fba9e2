/*
 * Binds the views of the window_single_option_pop layout to final fields. It follows the same flow
 * as the other bindings: inflate inflates the layout and hands the root to bind. bind finds six
 * children in order and throws on the first missing one. The instance holds only references, fixed
 * at construction, to views inside the root it was built from.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WindowSingleOptionPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView editPackageImg;

  @NonNull
  public final TextView editPackageText;

  @NonNull
  public final View editPackageView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View vWindow;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private WindowSingleOptionPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ImageView editPackageImg,
      @NonNull TextView editPackageText, @NonNull View editPackageView,
      @NonNull ImageView ivArrow, @NonNull View vWindow) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.editPackageImg = editPackageImg;
    this.editPackageText = editPackageText;
    this.editPackageView = editPackageView;
    this.ivArrow = ivArrow;
    this.vWindow = vWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowSingleOptionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowSingleOptionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.window_single_option_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowSingleOptionPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      // A view found under this id but of another class throws ClassCastException here rather than
      // the missing-view exception.
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.editPackageImg;
      ImageView editPackageImg = (ImageView) rootView.findViewById(id);
      if (editPackageImg == null) {
        break missingId;
      }

      // Looked up under editPackageTv but exposed as editPackageText.
      id = R.id.editPackageTv;
      TextView editPackageText = (TextView) rootView.findViewById(id);
      if (editPackageText == null) {
        break missingId;
      }

      id = R.id.editPackageView;
      View editPackageView = rootView.findViewById(id);
      if (editPackageView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.v_window;
      View vWindow = rootView.findViewById(id);
      if (vWindow == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new WindowSingleOptionPopBinding((ConstraintLayout) rootView, bottomSpace,
          editPackageImg, editPackageText, editPackageView, ivArrow, vWindow);
    }
    // Turns the failing id into its package:type/entry name so the exception names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
