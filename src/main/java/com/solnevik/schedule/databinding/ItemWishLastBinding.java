/*
 * Binds item_wish_last, whose root is a single TextView with no children looked up, so bind only
 * checks for null and casts the root.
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

public final class ItemWishLastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemWishLastBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is itself the TextView; if attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_wish_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishLastBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root fails with the parameter name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWishLastBinding((TextView) rootView);
  }
}
