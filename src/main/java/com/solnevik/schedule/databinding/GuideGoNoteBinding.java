/*
 * Keeps the FrameLayout root of R.layout.guide_go_note, with no child views bound. inflate builds
 * the tree and calls bind, which validates and casts the root.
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

public final class GuideGoNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideGoNoteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideGoNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideGoNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. inflate returns the layout root for
    // bind.
    View root = inflater.inflate(R.layout.guide_go_note, parent, false);
    // attachToParent being true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideGoNoteBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds and would store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is any view other than a FrameLayout.
    return new GuideGoNoteBinding((FrameLayout) rootView);
  }
}
