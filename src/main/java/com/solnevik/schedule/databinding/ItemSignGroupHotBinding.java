/*
 * Holds references to five TextViews of the item_sign_group_hot layout, under a ConstraintLayout
 * root. Both inflate overloads delegate to bind, which resolves completeTv, dividerTv,
 * joinGroupTv, personTv and titleTv in that order. The first missing ID is reported by resource
 * name in a NullPointerException. Otherwise, the binding is built with the root cast to
 * ConstraintLayout.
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

public final class ItemSignGroupHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView dividerTv;

  @NonNull
  public final TextView joinGroupTv;

  @NonNull
  public final TextView personTv;

  @NonNull
  public final TextView titleTv;

  private ItemSignGroupHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeTv, @NonNull TextView dividerTv, @NonNull TextView joinGroupTv,
      @NonNull TextView personTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.dividerTv = dividerTv;
    this.joinGroupTv = joinGroupTv;
    this.personTv = personTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignGroupHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_sign_group_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignGroupHotBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break at any of the five steps leaves it naming
    // that step's view. If dividerTv and titleTv are both missing, only dividerTv is reported,
    // because it is looked up first.
    missingId: {
      id = R.id.completeTv;
      TextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.dividerTv;
      TextView dividerTv = rootView.findViewById(id);
      if (dividerTv == null) {
        break missingId;
      }

      id = R.id.joinGroupTv;
      TextView joinGroupTv = rootView.findViewById(id);
      if (joinGroupTv == null) {
        break missingId;
      }

      id = R.id.personTv;
      TextView personTv = rootView.findViewById(id);
      if (personTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five children have been found, so a wrong
      // root type surfaces as a ClassCastException here.
      return new ItemSignGroupHotBinding((ConstraintLayout) rootView, completeTv, dividerTv,
          joinGroupTv, personTv, titleTv);
    }
    // getResourceName turns the saved id into the name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
