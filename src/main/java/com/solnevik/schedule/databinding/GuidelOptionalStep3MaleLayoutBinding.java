/*
 * Wraps guidel_optional_step3_male_layout, a ConstraintLayout root with two required ImageViews,
 * image and nextStepIv. The single-argument inflate passes a null parent and no attaching to the
 * three-argument one, which inflates and hands the root to bind. bind resolves both children and
 * constructs the holder, or throws naming the missing id. The fields are final and set only in the
 * private constructor.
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

public final class GuidelOptionalStep3MaleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextStepIv;

  private GuidelOptionalStep3MaleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView nextStepIv) {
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
  public static GuidelOptionalStep3MaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelOptionalStep3MaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the parent.
    View root = inflater.inflate(R.layout.guidel_optional_step3_male_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelOptionalStep3MaleLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups succeeded.
      return new GuidelOptionalStep3MaleLayoutBinding((ConstraintLayout) rootView, image,
          nextStepIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
