/*
 * Binds the study-corner screen's layout, activity_study_corner: inflate builds the view tree and
 * bind finds its container frame and toolbar, keeping the ConstraintLayout root for getRoot. Both
 * children are required, so bind returns a complete binding or throws.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

/**
 * 学习角  主页
 *
 */
public final class ActivityStudyCornerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SToolbar toolBar;

  private ActivityStudyCornerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull SToolbar toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyCornerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to inflate; it happens on the next lines only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_study_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyCornerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // For example, with container found but toolBar absent, id holds R.id.toolBar at the break, so
    // the message names toolBar.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityStudyCornerBinding((ConstraintLayout) rootView, container, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
