/*
 * Binds the guide_step2_male_layout layout in the same way. A ConstraintLayout root must hold a
 * Guideline with ID guide and two ImageViews, image and next_step_iv. Every inflate path ends in
 * bind, which checks those three IDs in order and throws on the first one that is missing. Only
 * after all three are found does it build the holder with its final fields.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class GuideStep2MaleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextStepIv;

  private GuideStep2MaleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView image, @NonNull ImageView nextStepIv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.image = image;
    this.nextStepIv = nextStepIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStep2MaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStep2MaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps the parent's layout params. The root
    // is then added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_step2_male_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStep2MaleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById is what lets the shared error path report the first
    // absent view. For example, if guide is missing, the remaining lookups never run and the
    // message names R.id.guide.
    missingId: {
      id = R.id.guide;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout for this cast to succeed, or it throws
      // ClassCastException.
      return new GuideStep2MaleLayoutBinding((ConstraintLayout) rootView, guideline, image,
          nextStepIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
