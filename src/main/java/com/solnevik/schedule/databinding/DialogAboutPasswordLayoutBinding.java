/*
 * Gives typed access to a password dialog layout: a close image, a content container, two text
 * actions and a title, plus the root itself under a second name. Inflation always goes through
 * bind, which finds each child by id and fails on the first one missing. The order of checks
 * inside bind decides which error a broken layout produces.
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

public final class DialogAboutPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView editPasswordTv;

  @NonNull
  public final TextView findPasswordTv;

  /**
   * Holds the same object as rootView, because bind casts the root view instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * root.
   */
  private DialogAboutPasswordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView editPasswordTv, @NonNull TextView findPasswordTv,
      @NonNull ConstraintLayout root, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.editPasswordTv = editPasswordTv;
    this.findPasswordTv = findPasswordTv;
    this.root = root;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching manually gives the root proper layout params in both
    // branches. The return value is always the inflated view, never the parent.
    View root = inflater.inflate(R.layout.dialog_about_password_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutPasswordLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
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

      id = R.id.editPasswordTv;
      TextView editPasswordTv = rootView.findViewById(id);
      if (editPasswordTv == null) {
        break missingId;
      }

      id = R.id.findPasswordTv;
      TextView findPasswordTv = rootView.findViewById(id);
      if (findPasswordTv == null) {
        break missingId;
      }

      // This cast runs before titleTv is looked up. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, even if titleTv is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogAboutPasswordLayoutBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, editPasswordTv, findPasswordTv, root, titleTv);
    }
    // id holds the lookup that broke the block. With editPasswordTv and titleTv both absent, the
    // message names editPasswordTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
