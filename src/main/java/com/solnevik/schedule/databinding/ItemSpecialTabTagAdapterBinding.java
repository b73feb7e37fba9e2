/*
 * Binds the item_special_tab_tag_adapter layout, whose root is a single TextView with no children
 * to look up. Both rootView and tabTagText refer to that same TextView, so bind needs no ID
 * lookup.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * ItemSpecialTabTagAdapter view binding.
 */
public final class ItemSpecialTabTagAdapterBinding implements ViewBinding {
  /**
   * Holds the same object as tabTagText.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabTagText;

  private ItemSpecialTabTagAdapterBinding(@NonNull TextView rootView,
      @NonNull TextView tabTagText) {
    this.rootView = rootView;
    this.tabTagText = tabTagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialTabTagAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTabTagAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the TextView itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_special_tab_tag_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTabTagAdapterBinding bind(@NonNull View rootView) {
    // Annotations are not checked at run time, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tag text view itself. A root of any other class fails here with
    // ClassCastException.
    TextView tabTagText = (TextView) rootView;

    return new ItemSpecialTabTagAdapterBinding((TextView) rootView, tabTagText);
  }
}
