/*
 * Binds the item_user_all_gift_layout layout, whose only bound view is the root itself. inflate
 * creates the root without attaching it, optionally adds it to a parent, and passes it to bind.
 * bind does no id lookups: it checks for null and casts the root to LinearLayout. That root is
 * stored as both rootView and contentLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout/item_user_all_gift_layout.xml.
 */
public final class ItemUserAllGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, not a child found by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ItemUserAllGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAllGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAllGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, it must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.item_user_all_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAllGiftLayoutBinding bind(@NonNull View rootView) {
    // Since bind has no lookups, this is its only failure path apart from a ClassCastException
    // when the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ItemUserAllGiftLayoutBinding((LinearLayout) rootView, contentLayout);
  }
}
