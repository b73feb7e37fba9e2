/*
 * Binds the item_special_tag_adapter layout, whose only view is a TextView root. bind checks the
 * root for null and casts it. It then stores that one object as both rootView and tagText.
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
 * ItemSpecialTagAdapter view binding.
 */
public final class ItemSpecialTagAdapterBinding implements ViewBinding {
  /**
   * This and tagText refer to the same TextView.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagText;

  private ItemSpecialTagAdapterBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialTagAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTagAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the TextView root that bind casts.
    View root = inflater.inflate(R.layout.item_special_tag_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTagAdapterBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with message rootView, not a later failure in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the layout root is the text view.
    TextView tagText = (TextView) rootView;

    return new ItemSpecialTagAdapterBinding((TextView) rootView, tagText);
  }
}
