/*
 * Holds typed references to the item_sign_group_admin layout: a RelativeLayout root with an
 * ImageView, a MediumBoldTextView and a NickNameTextView. Both inflate overloads delegate to bind.
 * bind resolves the three children in order, headImage, nameFlagTv and then nameTv, and stops at
 * the first one that is absent. The finished binding exposes the children as final public fields
 * and the root through getRoot.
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

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSignGroupAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final MediumBoldTextView nameFlagTv;

  @NonNull
  public final NickNameTextView nameTv;

  private ItemSignGroupAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headImage, @NonNull MediumBoldTextView nameFlagTv,
      @NonNull NickNameTextView nameTv) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.nameFlagTv = nameFlagTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignGroupAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignGroupAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_sign_group_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignGroupAdminBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the child that was
    // not found.
    missingId: {
      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nameFlagTv;
      MediumBoldTextView nameFlagTv = rootView.findViewById(id);
      if (nameFlagTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      // An existing nameTv view that is not a NickNameTextView throws a ClassCastException on
      // assignment instead of breaking out.
      NickNameTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only here, after every child has been found.
      return new ItemSignGroupAdminBinding((RelativeLayout) rootView, headImage, nameFlagTv,
          nameTv);
    }
    // getResourceName converts the saved id into a readable resource name, so the exception names,
    // for example, a missing nameFlagTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
