/*
 * Binds the item_available_park_of_sign layout, a ConstraintLayout root, to typed final fields,
 * one of which, contentLayout, is the root itself. inflate builds the tree from the resource and
 * passes it to bind. bind finds the seven children by id in a fixed order, casts each, and passes
 * them to the private constructor. A missing child makes bind throw a NullPointerException naming
 * that id. The layout mixes two Space classes, and each lookup casts to its own one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemAvailableParkOfSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * This is android.widget.Space, while topSpace is androidx.legacy.widget.Space. The casts in
   * bind differ to match, so changing either widget in the layout means changing its cast.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final SquareImageView coverImage;

  @NonNull
  public final TextView daysText;

  /**
   * Same object as rootView; bind passes the root in both slots.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView signInNameText;

  @NonNull
  public final androidx.legacy.widget.Space topSpace;

  private ItemAvailableParkOfSignBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull Space bottomSpace, @NonNull ImageView checkImage,
      @NonNull SquareImageView coverImage, @NonNull TextView daysText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView signInNameText,
      @NonNull androidx.legacy.widget.Space topSpace) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomSpace = bottomSpace;
    this.checkImage = checkImage;
    this.coverImage = coverImage;
    this.daysText = daysText;
    this.contentLayout = contentLayout;
    this.signInNameText = signInNameText;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableParkOfSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableParkOfSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root, which bind needs. The parent only
    // supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_available_park_of_sign, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableParkOfSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids bg, checkImg, daysTv and signInNameTv differ from the field names bgView,
      // checkImage, daysText and signInNameText. The error message reports the id name.
      id = R.id.bg;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.checkImg;
      ImageView checkImage = (ImageView) rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      // The cast requires the layout to use SquareImageView under coverImage; a plain ImageView
      // there would throw ClassCastException.
      SquareImageView coverImage = (SquareImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.daysTv;
      TextView daysText = (TextView) rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }

      // The root layout is also exposed as a field
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // contentLayout takes no lookup, so it can never cause a break. Only the id lookups before
      // and after it can.
      id = R.id.signInNameTv;
      TextView signInNameText = (TextView) rootView.findViewById(id);
      if (signInNameText == null) {
        break missingId;
      }

      id = R.id.topSpace;
      androidx.legacy.widget.Space topSpace =
          (androidx.legacy.widget.Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot, after every child lookup succeeded.
      return new ItemAvailableParkOfSignBinding((ConstraintLayout) rootView, bgView, bottomSpace,
          checkImage, coverImage, daysText, contentLayout, signInNameText, topSpace);
    }
    // id still holds the lookup that broke out; for example, a missing topSpace gives a message
    // ending in id/topSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
