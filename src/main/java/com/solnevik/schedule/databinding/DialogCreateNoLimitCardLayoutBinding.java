/*
 * Gathers the views of the dialog_create_no_limit_card_layout resource, whose root is a
 * FrameLayout, into one object with a final field per view. Either inflate overload builds the
 * tree and passes it to bind. bind finds each child by id, casts the root, and hands everything to
 * the private constructor. bind can also be called directly on a tree that was inflated elsewhere.
 * Lookups run once, so later field reads are free, but a field still points at the old view if the
 * caller swaps a view out of the tree.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogCreateNoLimitCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final ImageView unlockImage;

  @NonNull
  public final TextView vipPowerTv;

  private DialogCreateNoLimitCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgView, @NonNull TextView cancelTv, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout root, @NonNull ImageView titleImg, @NonNull ImageView unlockImage,
      @NonNull TextView vipPowerTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cancelTv = cancelTv;
    this.contentLayout = contentLayout;
    this.root = root;
    this.titleImg = titleImg;
    this.unlockImage = unlockImage;
    this.vipPowerTv = vipPowerTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNoLimitCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes take no effect until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateNoLimitCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView returns the inflated root rather than the parent,
    // while parent still supplies layout parameters; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_create_no_limit_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateNoLimitCardLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is the passed view itself, cast rather than looked up, so root and getRoot() are
      // the same object; a view that is not a FrameLayout throws ClassCastException here, before
      // titleImg and later ids are checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.titleImg;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.unlockImage;
      ImageView unlockImage = rootView.findViewById(id);
      if (unlockImage == null) {
        break missingId;
      }

      id = R.id.vipPowerTv;
      TextView vipPowerTv = rootView.findViewById(id);
      if (vipPowerTv == null) {
        break missingId;
      }

      return new DialogCreateNoLimitCardLayoutBinding((FrameLayout) rootView, bgView, cancelTv,
          contentLayout, root, titleImg, unlockImage, vipPowerTv);
    }
    // getResourceName gives the id in full package:type/name form, so the message names the first
    // absent view in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
