/*
 * Binds the study building layout, whose root is a FrameLayout with no required children, so bind
 * does no ID lookups and only checks and casts the root.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ActivityStudyBuildingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout rootFrame;

  private ActivityStudyBuildingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent set to true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_study_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyBuildingBinding bind(@NonNull View rootView) {
    // A null root would pass the casts below unchanged, so it is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
    FrameLayout rootFrame = (FrameLayout) rootView;

    return new ActivityStudyBuildingBinding((FrameLayout) rootView, rootFrame);
  }
}
