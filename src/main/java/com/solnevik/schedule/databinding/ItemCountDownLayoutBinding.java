/*
 * Wraps one inflated item_count_down_layout tree and keeps the root plus nine child references as
 * final fields, so callers read views directly instead of searching for them. Both inflate
 * overloads build the tree and pass it to bind. bind looks up eight children by ID, reuses the
 * root for rootCount, and passes everything to the private constructor. If any lookup fails, bind
 * throws at once with the missing view's name, so a half-filled binding never exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemCountDownLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; rootCount refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addCountDownImageBtn;

  @NonNull
  public final ImageView countDownBg;

  @NonNull
  public final TextView countDownNameTv;

  @NonNull
  public final TextView days;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group hasCountDownGroup;

  @NonNull
  public final ImageView noteImage;

  /**
   * Not found by ID: bind stores the root view itself here, so this is always the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootCount;

  @NonNull
  public final TextView targetTimeTv;

  @NonNull
  public final Space topSpace;

  private ItemCountDownLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCountDownImageBtn, @NonNull ImageView countDownBg,
      @NonNull TextView countDownNameTv, @NonNull TextView days, @NonNull Group hasCountDownGroup,
      @NonNull ImageView noteImage, @NonNull ConstraintLayout rootCount,
      @NonNull TextView targetTimeTv, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.addCountDownImageBtn = addCountDownImageBtn;
    this.countDownBg = countDownBg;
    this.countDownNameTv = countDownNameTv;
    this.days = days;
    this.hasCountDownGroup = hasCountDownGroup;
    this.noteImage = noteImage;
    this.rootCount = rootCount;
    this.targetTimeTv = targetTimeTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters; the view
   * is then added by hand. When attachToParent is true, parent must be non-null or addView throws.
   * For example, inflate(inflater, list, false) returns a row sized for list but not inside it.
   */
  @NonNull
  public static ItemCountDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_count_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast for rootCount and for the constructor;
   * any other root type throws ClassCastException.
   */
  @NonNull
  public static ItemCountDownLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the ID that was not found.
    int id;
    // A break skips the return and falls through to the error path. Checks run in field order, so
    // only the first absent ID is reported: if days and noteImage are both absent, the message
    // names days.
    missingId: {
      id = R.id.addCountDownImageBtn;
      ImageView addCountDownImageBtn = rootView.findViewById(id);
      if (addCountDownImageBtn == null) {
        break missingId;
      }

      id = R.id.countDownBg;
      ImageView countDownBg = rootView.findViewById(id);
      if (countDownBg == null) {
        break missingId;
      }

      id = R.id.countDownNameTv;
      TextView countDownNameTv = rootView.findViewById(id);
      if (countDownNameTv == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = rootView.findViewById(id);
      if (days == null) {
        break missingId;
      }

      id = R.id.hasCountDownGroup;
      Group hasCountDownGroup = rootView.findViewById(id);
      if (hasCountDownGroup == null) {
        break missingId;
      }

      id = R.id.noteImage;
      ImageView noteImage = rootView.findViewById(id);
      if (noteImage == null) {
        break missingId;
      }

      // The root itself, so it needs no lookup or null check; this cast runs before the last two
      // lookups.
      ConstraintLayout rootCount = (ConstraintLayout) rootView;

      id = R.id.targetTimeTv;
      TextView targetTimeTv = rootView.findViewById(id);
      if (targetTimeTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      return new ItemCountDownLayoutBinding((ConstraintLayout) rootView, addCountDownImageBtn,
          countDownBg, countDownNameTv, days, hasCountDownGroup, noteImage, rootCount,
          targetTimeTv, topSpace);
    }
    // Converts the numeric ID to its resource name so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
