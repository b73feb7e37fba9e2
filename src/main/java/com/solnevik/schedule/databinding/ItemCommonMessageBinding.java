/*
 * Binds the item_common_message layout, a LinearLayout row with a divider view and a text view tv.
 * bind checks divider before tv, uses the root itself as itemView, and throws with the resource
 * name of the first child it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemCommonMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tv;

  private ItemCommonMessageBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout itemView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemView = itemView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_message, parent, false);
    if (attachToParent) {
      // parent must be non-null here; it is only touched when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root doubles as itemView, so both fields point at one object. Because this cast sits
      // between the two lookups, a wrong root type fails before tv is checked.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemCommonMessageBinding((LinearLayout) rootView, divider, itemView, tv);
    }
    // id holds whichever of divider or tv was searched last, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
