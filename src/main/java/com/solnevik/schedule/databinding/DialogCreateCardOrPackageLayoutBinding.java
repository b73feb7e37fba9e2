/*
 * Binds nine required children of an inflated FrameLayout dialog layout to final fields, plus the
 * root itself as rootFrameLayout. Both inflate overloads inflate the layout, optionally add it to
 * a parent and call bind. bind looks up each child by ID in a fixed order and leaves at the first
 * one absent, throwing a NullPointerException that names it. Otherwise it passes all views to the
 * private constructor, which stores them once. rootFrameLayout and getRoot refer to the same view.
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

public final class DialogCreateCardOrPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView crateCardTv;

  @NonNull
  public final TextView cratePackageTv;

  @NonNull
  public final TextView createCardDescTv;

  /**
   * Declared as plain View, so any view class under this ID satisfies the lookup; the typed
   * fields, by contrast, throw ClassCastException in bind if the found view has another class.
   */
  @NonNull
  public final View createCardLayer;

  @NonNull
  public final TextView createPackageDescTv;

  @NonNull
  public final View createPackageLayer;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final FrameLayout rootFrameLayout;

  private DialogCreateCardOrPackageLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView cardImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView crateCardTv, @NonNull TextView cratePackageTv,
      @NonNull TextView createCardDescTv, @NonNull View createCardLayer,
      @NonNull TextView createPackageDescTv, @NonNull View createPackageLayer,
      @NonNull ImageView packageImage, @NonNull FrameLayout rootFrameLayout) {
    this.rootLayout = rootLayout;
    this.cardImage = cardImage;
    this.contentLayout = contentLayout;
    this.crateCardTv = crateCardTv;
    this.cratePackageTv = cratePackageTv;
    this.createCardDescTv = createCardDescTv;
    this.createCardLayer = createCardLayer;
    this.createPackageDescTv = createPackageDescTv;
    this.createPackageLayer = createPackageLayer;
    this.packageImage = packageImage;
    this.rootFrameLayout = rootFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCreateCardOrPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCardOrPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root rather than parent; a non-null parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_create_card_or_package_layout, parent, false);
    // When true, parent must be non-null or this branch throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCardOrPackageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // For example, if cardImage and contentLayout exist but crateCardTv does not, id is
    // R.id.crateCardTv when the block is left. The message names it, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.crateCardTv;
      TextView crateCardTv = rootView.findViewById(id);
      if (crateCardTv == null) {
        break missingId;
      }

      id = R.id.cratePackageTv;
      TextView cratePackageTv = rootView.findViewById(id);
      if (cratePackageTv == null) {
        break missingId;
      }

      id = R.id.createCardDescTv;
      TextView createCardDescTv = rootView.findViewById(id);
      if (createCardDescTv == null) {
        break missingId;
      }

      id = R.id.createCardLayer;
      View createCardLayer = rootView.findViewById(id);
      if (createCardLayer == null) {
        break missingId;
      }

      id = R.id.createPackageDescTv;
      TextView createPackageDescTv = rootView.findViewById(id);
      if (createPackageDescTv == null) {
        break missingId;
      }

      id = R.id.createPackageLayer;
      View createPackageLayer = rootView.findViewById(id);
      if (createPackageLayer == null) {
        break missingId;
      }

      id = R.id.packageImage;
      ImageView packageImage = rootView.findViewById(id);
      if (packageImage == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type could throw ClassCastException here.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      return new DialogCreateCardOrPackageLayoutBinding((FrameLayout) rootView, cardImage,
          contentLayout, crateCardTv, cratePackageTv, createCardDescTv, createCardLayer,
          createPackageDescTv, createPackageLayer, packageImage, rootFrameLayout);
    }
    // getResourceName turns the integer ID into a readable resource name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
