/*
 * Holds typed references to the item_sign_group_member layout: a LinearLayout root with a
 * SquareImageView and a NickNameTextView. Callers inflate through either overload or pass an
 * existing view to bind. bind looks up headImage and then nameTv and fails on the first one that
 * is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemSignGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView headImage;

  @NonNull
  public final NickNameTextView nameTv;

  private ItemSignGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView headImage, @NonNull NickNameTextView nameTv) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching by hand below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so a break reports the view that was not found.
    missingId: {
      id = R.id.headImage;
      // A view with this ID that is not a SquareImageView throws a ClassCastException on
      // assignment instead of being reported as missing.
      SquareImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      NickNameTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only once both children have been found.
      return new ItemSignGroupMemberBinding((LinearLayout) rootView, headImage, nameTv);
    }
    // getResourceName converts id into a readable name, so a missing nameTv is reported by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
