/*
 * Binds an empty-state layout that has no child fields, only a FrameLayout root returned by
 * getRoot. inflate builds the tree and passes its root to bind, which only checks and casts it.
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

public final class LayoutSignTodyEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutSignTodyEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignTodyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignTodyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sign_tody_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignTodyEmptyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is caught here before the
    // cast. A root of another type still fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSignTodyEmptyBinding((FrameLayout) rootView);
  }
}
