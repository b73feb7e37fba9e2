/*
 * Keeps only the FrameLayout root of R.layout.guide_anki_start, because the binding exposes no
 * child views. inflate creates the tree and bind wraps either that tree or one supplied by the
 * caller.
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

public final class GuideAnkiStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideAnkiStartBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAnkiStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAnkiStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_anki_start, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAnkiStartBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since casting null to FrameLayout would succeed and store a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type raises ClassCastException here.
    return new GuideAnkiStartBinding((FrameLayout) rootView);
  }
}
