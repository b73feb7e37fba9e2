/*
 * Wraps the widget_one_key_study layout, whose root FrameLayout is its only bound view; bind does
 * no lookups by ID, so it cannot fail on a missing child.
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

public final class WidgetOneKeyStudyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private WidgetOneKeyStudyBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout frameLayout) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WidgetOneKeyStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOneKeyStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_one_key_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOneKeyStudyBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new WidgetOneKeyStudyBinding((FrameLayout) rootView, frameLayout);
  }
}
