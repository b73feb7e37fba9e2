/*
 * Wraps the FrameLayout root of the guide_start_note layout, with no child views referenced.
 * inflate creates the view tree and passes the root to bind, which refuses null and casts the root
 * to FrameLayout.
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

public final class GuideStartNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideStartNoteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStartNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStartNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here even when the view is not attached. Attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.guide_start_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStartNoteBinding bind(@NonNull View rootView) {
    // This check is the only guard against null, because the cast on the next line accepts null
    // without complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideStartNoteBinding((FrameLayout) rootView);
  }
}
