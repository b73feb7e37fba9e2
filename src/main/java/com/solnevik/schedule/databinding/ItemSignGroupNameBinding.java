/*
 * Gives typed access to the item_sign_group_name layout, whose RelativeLayout root holds a
 * MediumBoldTextView flag and a TextView name. The inflate overloads create the tree and delegate
 * to bind. Bind checks the two children in order and either wraps them with the root or throws
 * with the resource name of the first missing id.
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

public final class ItemSignGroupNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView nameFlagTv;

  @NonNull
  public final TextView nameTv;

  private ItemSignGroupNameBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSignGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds nameFlagTv first, then nameTv. The id variable always holds the id being searched, so a
   * break reports exactly that view. findViewById searches the root and its descendants. A root
   * that is not a RelativeLayout fails the cast with ClassCastException rather than this error.
   */
  @NonNull
  public static ItemSignGroupNameBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.nameFlagTv;
      MediumBoldTextView nameFlagTv = rootView.findViewById(id);
      if (nameFlagTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemSignGroupNameBinding((RelativeLayout) rootView, nameFlagTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
