/*
 * Wraps the item_board_manage_empty_layout layout, for which no child views are bound. Only the
 * FrameLayout root is kept and returned from getRoot; inflate builds the tree and bind wraps it.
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

import java.util.Objects;

public final class ItemBoardManageEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemBoardManageEmptyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardManageEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardManageEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board_manage_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardManageEmptyLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that rootView is non-null; null fails here
    // with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new ItemBoardManageEmptyLayoutBinding((FrameLayout) rootView);
  }
}
