/*
 * Holds typed references to the item_sign_group_id layout: a RelativeLayout root with a
 * MediumBoldTextView and a plain TextView. Both inflate overloads end in bind, which looks up
 * nameFlagTv and then nameTv. bind throws a NullPointerException naming the first one that is
 * absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSignGroupIdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView nameFlagTv;

  @NonNull
  public final TextView nameTv;

  private ItemSignGroupIdBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumBoldTextView nameFlagTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameFlagTv = nameFlagTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignGroupIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root is returned; the manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_group_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignGroupIdBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the latest lookup so that the exception after the labeled block can name
    // the missing view.
    missingId: {
      id = R.id.nameFlagTv;
      MediumBoldTextView nameFlagTv = rootView.findViewById(id);
      if (nameFlagTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      // nameTv is looked up as a plain TextView, so any TextView subclass with this ID is
      // accepted.
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed; another root type
      // throws a ClassCastException here.
      return new ItemSignGroupIdBinding((RelativeLayout) rootView, nameFlagTv, nameTv);
    }
    // Reached only via break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
