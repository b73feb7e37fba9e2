/*
 * Wraps the FrameLayout root of R.layout.guide_drag_goods_in_room and nothing else. inflate
 * produces the tree, and bind, which is usable on its own, checks and casts the root before
 * storing it.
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

public final class GuideDragGoodsInRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideDragGoodsInRoomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDragGoodsInRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDragGoodsInRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.guide_drag_goods_in_room, parent, false);
    // parent cannot be null in this branch, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDragGoodsInRoomBinding bind(@NonNull View rootView) {
    // Guards the only reference the binding holds. A null would otherwise survive the cast
    // unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a FrameLayout.
    return new GuideDragGoodsInRoomBinding((FrameLayout) rootView);
  }
}
