/*
 * Wraps the item_group_category layout, whose root is a TextView with no children to look up. The
 * text field and getRoot() both return that same TextView, so bind only checks for null and casts.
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

public final class ItemGroupCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemGroupCategoryBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; root is added to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCategoryBinding bind(@NonNull View rootView) {
    // The check runs before the cast, so a null root fails with this message instead of a bare
    // exception from the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the only view, so text and rootView are one object; the cast throws
    // ClassCastException if the layout root is not a TextView.
    TextView text = (TextView) rootView;

    return new ItemGroupCategoryBinding((TextView) rootView, text);
  }
}
