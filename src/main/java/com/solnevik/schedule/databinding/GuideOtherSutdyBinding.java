/*
 * Binds only the FrameLayout root of R.layout.guide_other_sutdy, because no child is referenced.
 * inflate builds that layout and hands it to bind, and bind can also wrap a caller's existing
 * root.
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

public final class GuideOtherSutdyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideOtherSutdyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideOtherSutdyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideOtherSutdyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.guide_other_sutdy, parent, false);
    // This branch needs a non-null parent for addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideOtherSutdyBinding bind(@NonNull View rootView) {
    // Stops a null root early. Otherwise the cast below would accept it and getRoot would return
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new GuideOtherSutdyBinding((FrameLayout) rootView);
  }
}
