/*
 * Holds the FrameLayout root of the guide_select_goods_in_bag layout. No child views are looked
 * up, so bind only rejects null and casts. Both inflate overloads reach bind after inflating, and
 * the one-argument form neither uses a parent nor attaches.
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

public final class GuideSelectGoodsInBagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideSelectGoodsInBagBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSelectGoodsInBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSelectGoodsInBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens manually after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_select_goods_in_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSelectGoodsInBagBinding bind(@NonNull View rootView) {
    // The explicit check is needed because a cast lets null through, which would leave getRoot
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new GuideSelectGoodsInBagBinding((FrameLayout) rootView);
  }
}
