/*
 * Binds the guide_room_open_bag layout, whose root is itself an ImageView with no children looked
 * up. getRoot returns that ImageView directly, and bind rejects null and casts.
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

public final class GuideRoomOpenBagBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GuideRoomOpenBagBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRoomOpenBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRoomOpenBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching is a separate step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.guide_room_open_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRoomOpenBagBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass the cast and produce a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException here.
    return new GuideRoomOpenBagBinding((ImageView) rootView);
  }
}
