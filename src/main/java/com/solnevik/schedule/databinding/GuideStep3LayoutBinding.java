/*
 * Binds the guide_step3_layout layout, a ConstraintLayout root with two required ImageViews, image
 * and next_step_iv. inflate creates the layout and delegates to bind, which finds both views by ID
 * and constructs the holder only when neither is missing.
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

public final class GuideStep3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextStepIv;

  private GuideStep3LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView nextStepIv) {
    this.rootView = rootView;
    this.image = image;
    this.nextStepIv = nextStepIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStep3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStep3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params during inflation, and for attachment only if requested. In
    // that case it must be non-null.
    View root = inflater.inflate(R.layout.guide_step3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStep3LayoutBinding bind(@NonNull View rootView) {
    int id;
    // image is checked before next_step_iv. A break leaves id on whichever one was not found, so
    // the exception message names that one view.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_step_iv;
      ImageView nextStepIv = rootView.findViewById(id);
      if (nextStepIv == null) {
        break missingId;
      }

      // Both children were found, so only the root cast remains. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new GuideStep3LayoutBinding((ConstraintLayout) rootView, image, nextStepIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
