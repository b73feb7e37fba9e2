/*
 * Holds typed references to the item_sign_corner_layout views: a RelativeLayout root containing a
 * MediumBoldTextView and an arrow ImageView. Inflation through either overload ends in bind, which
 * looks up the two children by ID and reports the first missing one by resource name. The root is
 * cast only when the binding is built, so missing children are reported before a wrong root type
 * would be.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSignCornerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView contentTv;

  @NonNull
  public final ImageView ivArrow;

  private ItemSignCornerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumBoldTextView contentTv, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCornerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCornerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_corner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCornerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the latest looked-up ID so that a break can report which child was absent.
    missingId: {
      id = R.id.content_tv;
      // A view with this ID whose type is not MediumBoldTextView throws a ClassCastException
      // rather than being treated as missing.
      MediumBoldTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed, so a wrong root type
      // surfaces as a ClassCastException here.
      return new ItemSignCornerLayoutBinding((RelativeLayout) rootView, contentTv, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
