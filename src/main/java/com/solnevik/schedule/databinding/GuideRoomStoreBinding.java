/*
 * Binds the guide_room_store layout, a single ImageView root with no child lookups. inflate builds
 * it and hands it to bind, which checks for null and casts the root before wrapping it.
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

public final class GuideRoomStoreBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GuideRoomStoreBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRoomStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRoomStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still gives the root layout params from that parent. The
    // root is added to parent afterward only if attachToParent is true.
    View root = inflater.inflate(R.layout.guide_room_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRoomStoreBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so null is refused explicitly with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView fails this cast with ClassCastException.
    return new GuideRoomStoreBinding((ImageView) rootView);
  }
}
