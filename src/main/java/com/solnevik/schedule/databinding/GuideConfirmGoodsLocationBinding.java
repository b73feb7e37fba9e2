/*
 * Holds just the FrameLayout root of R.layout.guide_confirm_goods_location, with no child
 * references. inflate builds that layout and passes it to bind, and bind can also wrap a root the
 * caller already has.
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

public final class GuideConfirmGoodsLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideConfirmGoodsLocationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideConfirmGoodsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideConfirmGoodsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. Attaching, if requested, is
    // done by addView below.
    View root = inflater.inflate(R.layout.guide_confirm_goods_location, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideConfirmGoodsLocationBinding bind(@NonNull View rootView) {
    // Null must be caught here, because the cast that follows accepts null and would leave getRoot
    // returning it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is not a FrameLayout.
    return new GuideConfirmGoodsLocationBinding((FrameLayout) rootView);
  }
}
