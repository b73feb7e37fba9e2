/*
 * Holds the single tvItem reference of the item_sign_frequency_week layout, whose root is a
 * ConstraintLayout. The inflate overloads and a direct call all go through bind. bind performs one
 * lookup and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSignFrequencyWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItem;

  private ItemSignFrequencyWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignFrequencyWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignFrequencyWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root itself is returned; when attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_sign_frequency_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignFrequencyWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvItem;
      // findViewById also matches the root itself, so tvItem resolves as long as some view in the
      // tree carries this ID and is a TextView.
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // The root cast runs only after tvItem is found; a root of another type throws a
      // ClassCastException here.
      return new ItemSignFrequencyWeekBinding((ConstraintLayout) rootView, tvItem);
    }
    // Only a break reaches here, with id still set to tvItem's ID, so the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
