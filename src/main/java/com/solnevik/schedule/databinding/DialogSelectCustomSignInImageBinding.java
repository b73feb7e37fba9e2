/*
 * Gives typed access to the views of the dialog_select_custom_sign_in_image layout, which needs a
 * ConstraintLayout root. inflate builds the tree, and bind looks up eight children by id, among
 * them a Space, a RecyclerView and three ImageViews, then passes them to the private constructor.
 * rootLayout is not found by id but is the root cast, so it is the same object getRoot returns. A
 * missing id ends bind with an exception naming that id, so no partly filled instance is ever
 * returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSelectCustomSignInImageBinding implements ViewBinding {
  /**
   * The bound root, exposed through getRoot and also through rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id bottomSpace must be an android.widget.Space, or the implicit cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout dialogWrap;

  /**
   * Declared as plain View, so any widget type with the id guideline will bind.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHxz;

  @NonNull
  public final ImageView ivSure;

  /**
   * Only the reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled in bind by casting the root view rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectCustomSignInImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ConstraintLayout dialogWrap, @NonNull View guideline,
      @NonNull ImageView ivClose, @NonNull ImageView ivHxz, @NonNull ImageView ivSure,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.dialogWrap = dialogWrap;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivHxz = ivHxz;
    this.ivSure = ivSure;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCustomSignInImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCustomSignInImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters while attach stays false; attaching is a
    // separate step so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_select_custom_sign_in_image, parent, false);
    // Requires a non-null parent when true; a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCustomSignInImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in the order bottomSpace, dialogWrap, guideline, ivClose, ivHxz, ivSure,
    // recyclerView, tvTitle, and that order decides which id the message names when several are
    // missing.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.dialogWrap;
      ConstraintLayout dialogWrap = rootView.findViewById(id);
      if (dialogWrap == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHxz;
      ImageView ivHxz = rootView.findViewById(id);
      if (ivHxz == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, before tvTitle is
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSelectCustomSignInImageBinding((ConstraintLayout) rootView, bottomSpace,
          dialogWrap, guideline, ivClose, ivHxz, ivSure, recyclerView, rootLayout, tvTitle);
    }
    // Reached only by a break; the resource name of the failed id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
