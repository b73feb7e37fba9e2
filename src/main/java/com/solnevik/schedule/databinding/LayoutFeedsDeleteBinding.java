/*
 * Wraps the FrameLayout root of layout_feeds_delete. The layout has no bound children, so bind
 * only rejects null and casts, and inflate creates a detached root that it attaches only on
 * request.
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

public final class LayoutFeedsDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutFeedsDeleteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedsDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_feeds_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedsDeleteBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names the argument before the cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new LayoutFeedsDeleteBinding((FrameLayout) rootView);
  }
}
