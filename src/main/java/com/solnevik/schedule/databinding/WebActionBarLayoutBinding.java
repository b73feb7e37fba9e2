/*
 * Wraps the web action bar layout, whose FrameLayout root has no child views bound, so the binding
 * carries only the root; both inflate overloads pass the inflated view to bind, which checks it
 * for null and casts it.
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

public final class WebActionBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WebActionBarLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the inflated FrameLayout, not the parent, becomes
    // the binding root even when it is added below.
    View root = inflater.inflate(R.layout.web_action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActionBarLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard here, and its
    // message names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WebActionBarLayoutBinding((FrameLayout) rootView);
  }
}
