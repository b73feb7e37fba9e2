/*
 * Gives typed access to the four images, the title text and the ConstraintLayout root of the focus
 * plan title layout. Both inflate overloads build the tree and pass it to bind, which looks up
 * each child once by ID and hands the results to the private constructor. A missing child stops
 * binding with an exception naming its ID. contentLayout is the root cast, so it and getRoot
 * return the same object.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutFocusPlanTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView bgmImage;

  @NonNull
  public final ImageView dressStoreImage;

  @NonNull
  public final ImageView mallTagImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MediumBoldTextView titleText;

  private LayoutFocusPlanTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView bgmImage,
      @NonNull ImageView dressStoreImage, @NonNull ImageView mallTagImage,
      @NonNull ConstraintLayout contentLayout, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bgmImage = bgmImage;
    this.dressStoreImage = dressStoreImage;
    this.mallTagImage = mallTagImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusPlanTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusPlanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The view is added below only when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_focus_plan_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusPlanTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bgmImg;
      ImageView bgmImage = rootView.findViewById(id);
      if (bgmImage == null) {
        break missingId;
      }

      id = R.id.dressStoreImg;
      ImageView dressStoreImage = rootView.findViewById(id);
      if (dressStoreImage == null) {
        break missingId;
      }

      id = R.id.iv_mall_tag;
      ImageView mallTagImage = rootView.findViewById(id);
      if (mallTagImage == null) {
        break missingId;
      }

      // This is not looked up: the root itself is the content layout. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-ID
      // exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutFocusPlanTitleBinding((ConstraintLayout) rootView, backImage, bgmImage,
          dressStoreImage, mallTagImage, contentLayout, titleText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
