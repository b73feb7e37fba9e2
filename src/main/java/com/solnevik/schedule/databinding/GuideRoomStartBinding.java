/*
 * Binds the guide_room_start layout, whose root view is a NoneTouchEventImageView and which has no
 * children to look up. Both inflate paths end in bind, which guards against null and then casts
 * the root to that type.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.activities.room.widget.NoneTouchEventImageView;

public final class GuideRoomStartBinding implements ViewBinding {
  @NonNull
  private final NoneTouchEventImageView rootView;

  private GuideRoomStartBinding(@NonNull NoneTouchEventImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NoneTouchEventImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRoomStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRoomStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Otherwise the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.guide_room_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRoomStartBinding bind(@NonNull View rootView) {
    // A null rootView would pass the cast, so rejecting it here keeps getRoot from ever returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a NoneTouchEventImageView. A different root class makes this cast
    // throw ClassCastException.
    return new GuideRoomStartBinding((NoneTouchEventImageView) rootView);
  }
}
