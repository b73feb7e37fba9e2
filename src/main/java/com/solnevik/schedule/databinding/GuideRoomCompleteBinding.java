/*
 * Holds the root of the guide_room_complete layout, a FrameLayout with no child views referenced
 * here. inflate builds the layout and passes it to bind, which checks only for null and casts the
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

public final class GuideRoomCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideRoomCompleteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRoomCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRoomCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.guide_room_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRoomCompleteBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is the only thing that stops a null root from
    // being stored. It also names the parameter in the error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideRoomCompleteBinding((FrameLayout) rootView);
  }
}
