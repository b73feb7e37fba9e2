/*
 * Holds typed references to the item_sign_group_delete layout: a LinearLayout root with a
 * SquareImageView and a name TextView. Inflation and direct binding both end in bind, which looks
 * up delete and then nameTv. The first child that is absent is named in a NullPointerException.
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
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemSignGroupDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView delete;

  @NonNull
  public final TextView nameTv;

  private ItemSignGroupDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView delete, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.delete = delete;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignGroupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the root, not the parent, comes back; attaching by hand below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_sign_group_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignGroupDeleteBinding bind(@NonNull View rootView) {
    int id;
    // id holds the latest lookup's ID, so the code after the labeled block knows which view was
    // missing.
    missingId: {
      id = R.id.delete;
      // A view with this ID that is not a SquareImageView throws a ClassCastException rather than
      // counting as missing.
      SquareImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails only here, after both lookups have passed.
      return new ItemSignGroupDeleteBinding((LinearLayout) rootView, delete, nameTv);
    }
    // Only reachable through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
