/*
 * Gives typed access to the views of the item_park_of_sign layout, so callers use fields instead
 * of repeated lookups. Both inflate methods end in bind, and a caller that already holds an
 * inflated root can call bind directly. bind looks up each required child by ID in a fixed order
 * and stops at the first one that is absent, throwing an exception that names that ID. A binding
 * is built only when every child is found, so all of its final fields are non-null. The root must
 * be a ConstraintLayout, because bind casts it without checking.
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

public final class ItemParkOfSignBinding implements ViewBinding {
  /**
   * The root view returned by getRoot. It is the same object as rootLayoutAlias, since bind passes
   * the one cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final ConstraintLayout needAnimLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView officalFlagImage;

  @NonNull
  public final ImageView officalRewardFlagImage;

  @NonNull
  public final Space rightSpace;

  /**
   * No ID lookup fills this field: bind casts rootView directly, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  @NonNull
  public final TextView signInNameTv;

  /**
   * Unlike the other spaces, this field is typed as the androidx legacy Space, so the view with
   * R.id.topSpace must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.legacy.widget.Space topSpace;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private ItemParkOfSignBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bgView,
      @NonNull Space bottomSpace, @NonNull ImageView coverImage, @NonNull TextView daysTv,
      @NonNull Space leftSpace, @NonNull ConstraintLayout needAnimLayout,
      @NonNull TextView numberTv, @NonNull ImageView officalFlagImage,
      @NonNull ImageView officalRewardFlagImage, @NonNull Space rightSpace,
      @NonNull ConstraintLayout rootLayoutAlias, @NonNull TextView signInNameTv,
      @NonNull androidx.legacy.widget.Space topSpace) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.bottomSpace = bottomSpace;
    this.coverImage = coverImage;
    this.daysTv = daysTv;
    this.leftSpace = leftSpace;
    this.needAnimLayout = needAnimLayout;
    this.numberTv = numberTv;
    this.officalFlagImage = officalFlagImage;
    this.officalRewardFlagImage = officalRewardFlagImage;
    this.rightSpace = rightSpace;
    this.rootLayoutAlias = rootLayoutAlias;
    this.signInNameTv = signInNameTv;
    this.topSpace = topSpace;
  }

  /**
   * Each step stores its ID in id before the lookup, so a null result breaks out of the labeled
   * block with id still holding the missing view's ID. Example: if bg and bottomSpace are found
   * but coverImage is not, the break leaves id as R.id.coverImage and the exception names that
   * resource.
   */
  @NonNull
  public static ItemParkOfSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.daysTv;
      TextView daysTv = rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.leftSpace;
      Space leftSpace = rootView.findViewById(id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.needAnimLayout;
      ConstraintLayout needAnimLayout = rootView.findViewById(id);
      if (needAnimLayout == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.officalFlagImage;
      ImageView officalFlagImage = rootView.findViewById(id);
      if (officalFlagImage == null) {
        break missingId;
      }

      id = R.id.officalRewardFlagImage;
      ImageView officalRewardFlagImage = rootView.findViewById(id);
      if (officalRewardFlagImage == null) {
        break missingId;
      }

      id = R.id.rightSpace;
      Space rightSpace = rootView.findViewById(id);
      if (rightSpace == null) {
        break missingId;
      }

      // This step has no lookup and cannot break. id keeps R.id.rightSpace, which does no harm
      // because the next step overwrites it.
      ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

      id = R.id.signInNameTv;
      TextView signInNameTv = rootView.findViewById(id);
      if (signInNameTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      androidx.legacy.widget.Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object as rootLayoutAlias. A root that is not
      // a ConstraintLayout has already thrown ClassCastException at the alias cast.
      return new ItemParkOfSignBinding((ConstraintLayout) rootView, bgView, bottomSpace, coverImage,
          daysTv, leftSpace, needAnimLayout, numberTv, officalFlagImage, officalRewardFlagImage,
          rightSpace, rootLayoutAlias, signInNameTv, topSpace);
    }
    // Only a break reaches this line. getResourceName turns the numeric ID into a readable
    // package:type/name string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static ItemParkOfSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemParkOfSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // params. LayoutInflater would return the parent when attach is true, and attaching by hand
    // here keeps the inflated root as the value passed to bind.
    View root = inflater.inflate(R.layout.item_park_of_sign, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
