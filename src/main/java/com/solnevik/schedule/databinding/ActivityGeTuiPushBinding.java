/*
 * Wraps the activity_ge_tui_push layout, whose FrameLayout root is the only view referenced, so
 * binding needs no id lookups.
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

public final class ActivityGeTuiPushBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityGeTuiPushBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeTuiPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeTuiPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ge_tui_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeTuiPushBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard; without
    // it a null rootView would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ActivityGeTuiPushBinding((FrameLayout) rootView);
  }
}
