/*
 * Binds the required children of an inflated FrameLayout dialog layout to final fields. inflate
 * builds the hierarchy, optionally adds it to a parent, then calls bind. bind checks each child by
 * ID in order and throws a NullPointerException naming the first one absent; otherwise it passes
 * everything to the private constructor once. rootFrameLayout and getRoot refer to the same view.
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

public final class DialogCommonPartnerVipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final ImageView titleImage;

  private DialogCommonPartnerVipLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull View bgView,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView openImage, @NonNull FrameLayout rootFrameLayout,
      @NonNull ImageView titleImage) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.cancelTv = cancelTv;
    this.contentLayout = contentLayout;
    this.openImage = openImage;
    this.rootFrameLayout = rootFrameLayout;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCommonPartnerVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonPartnerVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching,
    // if requested, is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_partner_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonPartnerVipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // bgView is filled from the ID bg, so a missing view here is reported under that name rather
      // than the field's.
      id = R.id.bg;
      View bgView = rootView.findViewById(id);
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

      id = R.id.openImage;
      ImageView openImage = rootView.findViewById(id);
      if (openImage == null) {
        break missingId;
      }

      // rootFrameLayout is the root cast rather than a lookup, so it cannot be missing. A root
      // that is not a FrameLayout throws ClassCastException here, before the titleImage check.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new DialogCommonPartnerVipLayoutBinding((FrameLayout) rootView, bgView, cancelTv,
          contentLayout, openImage, rootFrameLayout, titleImage);
    }
    // Only reached through a break, so id holds the first missing ID; getResourceName turns that
    // integer into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
