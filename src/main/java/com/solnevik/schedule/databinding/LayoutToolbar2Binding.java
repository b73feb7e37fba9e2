/*
 * Holds references to the views of the layout_toolbar2 layout, whose root must be a
 * ConstraintLayout that also serves as the layout field. inflate builds the tree, attaches it to
 * the parent only on request, and passes it to bind. bind casts the root first, then looks up
 * eight children in order. It returns the holder when all are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutToolbar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot. bind takes it from a cast of the root
   * view, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarSure;

  @NonNull
  public final ImageView passwordFlag;

  @NonNull
  public final View titleClickArea;

  @NonNull
  public final ImageView titleIndicatorImg;

  @NonNull
  public final Space topStateBarHeight;

  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutToolbar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarSure,
      @NonNull ImageView passwordFlag, @NonNull View titleClickArea,
      @NonNull ImageView titleIndicatorImg, @NonNull Space topStateBarHeight,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivArrow = ivArrow;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarSure = ivToolbarSure;
    this.passwordFlag = passwordFlag;
    this.titleClickArea = titleClickArea;
    this.titleIndicatorImg = titleIndicatorImg;
    this.topStateBarHeight = topStateBarHeight;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so parent only shapes the root's layout params. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbar2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is the first step in the block. A root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked, even if child views are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView ivToolbarSure = rootView.findViewById(id);
      if (ivToolbarSure == null) {
        break missingId;
      }

      id = R.id.passwordFlag;
      ImageView passwordFlag = rootView.findViewById(id);
      if (passwordFlag == null) {
        break missingId;
      }

      id = R.id.titleClickArea;
      View titleClickArea = rootView.findViewById(id);
      if (titleClickArea == null) {
        break missingId;
      }

      id = R.id.titleIndicatorImg;
      ImageView titleIndicatorImg = rootView.findViewById(id);
      if (titleIndicatorImg == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      // The result is cast to Space on assignment, so a view with this id of another class throws
      // ClassCastException instead of being reported as missing.
      Space topStateBarHeight = rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as layout, so both fields refer to the
      // same ConstraintLayout.
      return new LayoutToolbar2Binding((ConstraintLayout) rootView, layout, ivArrow, ivToolbarBack,
          ivToolbarSure, passwordFlag, titleClickArea, titleIndicatorImg, topStateBarHeight,
          tvToolbarTitle);
    }
    // The name comes from whichever id was assigned last. Since the cast at the top of the block
    // assigns none, it always names the child lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
