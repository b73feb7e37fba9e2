/*
 * Wraps the item_group_log_bottom_space layout, whose root view is a Space, so callers can inflate
 * or bind it and get that Space back from getRoot. Both inflate overloads end in bind, which holds
 * only the root because the layout has no child views to look up.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemGroupLogBottomSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemGroupLogBottomSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupLogBottomSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupLogBottomSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still gives the root layout params from parent, and
    // addView then attaches it once; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_group_log_bottom_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupLogBottomSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a Space.
    return new ItemGroupLogBottomSpaceBinding((Space) rootView);
  }
}
