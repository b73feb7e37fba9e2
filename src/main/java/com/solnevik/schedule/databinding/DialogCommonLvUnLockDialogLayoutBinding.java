/*
 * Gives typed access to the required children of one inflated ConstraintLayout dialog layout
 * through final fields. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and hand the root to bind. bind resolves each child by ID in a fixed order and either builds the
 * object or throws a NullPointerException naming the first absent ID. Fields are set once in the
 * private constructor, and rootContainer is the same view that getRoot returns.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogCommonLvUnLockDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView descImg;

  @NonNull
  public final View lvDescArea;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View unlockArea;

  private DialogCommonLvUnLockDialogLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView coverImage, @NonNull ImageView descImg, @NonNull View lvDescArea,
      @NonNull ConstraintLayout rootContainer, @NonNull View unlockArea) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.descImg = descImg;
    this.lvDescArea = lvDescArea;
    this.rootContainer = rootContainer;
    this.unlockArea = unlockArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCommonLvUnLockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, so the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLvUnLockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent, which bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_common_lv_un_lock_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null or this branch throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLvUnLockDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // For example, if closeImage exists but contentLayout does not, id was last set to
    // R.id.contentLayout and the message below names it.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.descImg;
      ImageView descImg = rootView.findViewById(id);
      if (descImg == null) {
        break missingId;
      }

      id = R.id.lvDescArea;
      View lvDescArea = rootView.findViewById(id);
      if (lvDescArea == null) {
        break missingId;
      }

      // The root is reused as rootContainer without a lookup. Because this cast runs before the
      // unlockArea lookup, a root of the wrong type throws ClassCastException here even if
      // unlockArea is also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.unlockArea;
      View unlockArea = rootView.findViewById(id);
      if (unlockArea == null) {
        break missingId;
      }

      return new DialogCommonLvUnLockDialogLayoutBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, coverImage, descImg, lvDescArea, rootContainer, unlockArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
