/*
 * Wraps the layout_week_schedule_cover layout, whose root is itself the only bound view, an
 * ImageView. inflate builds the view, optionally attaches it, and calls bind. bind does no id
 * lookups: it casts the root once for each field, so getRoot and coverImage return the same
 * object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutWeekScheduleCoverBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView coverImage;

  private LayoutWeekScheduleCoverBinding(@NonNull ImageView rootView,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekScheduleCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekScheduleCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_week_schedule_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekScheduleCoverBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView; this is bind's only failure besides a root
    // that is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView; on success coverImage and
    // rootView are the same view.
    ImageView coverImage = (ImageView) rootView;

    return new LayoutWeekScheduleCoverBinding((ImageView) rootView, coverImage);
  }
}
