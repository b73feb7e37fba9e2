/*
 * Binds the month-study item layout, whose ConstraintLayout root holds a FrameLayout container,
 * date and title TextViews, left and right ImageViews beside the date, and a Space. Callers create
 * the tree through either inflate overload, or pass an existing tree to bind. bind resolves all
 * six children before it builds the instance, so a caller never gets a partly filled binding:
 * either every field is non-null or an exception is thrown.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemMonthStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateLeft;

  @NonNull
  public final ImageView dateRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topSpace;

  private ItemMonthStudyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView date, @NonNull ImageView dateLeft, @NonNull ImageView dateRight,
      @NonNull TextView title, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.title = title;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, and the root is not attached to anything; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens only through addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_month_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthStudyBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes right before its lookup, so the labelled block exits with id naming
    // exactly the child that was not found. For example, if dateLeft is missing, the message names
    // dateLeft.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLeft;
      ImageView dateLeft = rootView.findViewById(id);
      if (dateLeft == null) {
        break missingId;
      }

      id = R.id.dateRight;
      ImageView dateRight = rootView.findViewById(id);
      if (dateRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast, not checked. A layout whose root is not a ConstraintLayout ends in
      // ClassCastException, not in the missing-view message.
      return new ItemMonthStudyBinding((ConstraintLayout) rootView, container, date, dateLeft,
          dateRight, title, topSpace);
    }
    // This point is reached only by a break, because the block always returns when every lookup
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
