/*
 * Binds the guide_step1_male_layout layout, a ConstraintLayout root that must contain a Guideline
 * and two ImageViews. inflate builds the tree and calls bind, which finds all three children by ID
 * in a fixed order and builds the holder only if every one is present. The field guideline is
 * filled from the view with ID guide, so the field name and the layout ID differ.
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

public final class GuideStep1MaleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextStepIv;

  private GuideStep1MaleLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static GuideStep1MaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStep1MaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply, and attachment is done by hand. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_step1_male_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStep1MaleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guide, then image, then next_step_iv. id always holds the ID of the current
    // lookup, so the first missing view is the one reported. For example, if guide and image exist
    // but next_step_iv does not, the message ends with the resource name of R.id.next_step_iv.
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

      // This line is reached only after all three lookups succeed. The cast requires the root to
      // be a ConstraintLayout.
      return new GuideStep1MaleLayoutBinding((ConstraintLayout) rootView, guideline, image,
          nextStepIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
