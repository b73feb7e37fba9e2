/*
 * Wraps the item_sleep_statistic layout and holds typed references to its nine named children.
 * These are text views for title, date, month and week, image views named dateLeft and dateRight,
 * a LinearLayout, a FrameLayout and a Space. inflate builds the tree and passes its
 * ConstraintLayout root to bind. bind resolves each ID in a fixed order and builds a binding only
 * when all nine are present; otherwise it throws, naming the first absent one. Callers use getRoot
 * to place the item in a hierarchy and the public fields to reach its children.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemSleepStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateLeft;

  @NonNull
  public final ImageView dateRight;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView week;

  /**
   * Private, so bind is the only path to an instance, and every view passed here has already been
   * checked non-null.
   */
  private ItemSleepStatisticBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bar,
      @NonNull FrameLayout container, @NonNull TextView date, @NonNull ImageView dateLeft,
      @NonNull ImageView dateRight, @NonNull TextView month, @NonNull TextView title,
      @NonNull Space topSpace, @NonNull TextView week) {
    this.rootView = rootView;
    this.bar = bar;
    this.container = container;
    this.date = date;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.month = month;
    this.title = title;
    this.topSpace = topSpace;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // itself and the explicit addView does the attaching. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sleep_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepStatisticBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in the order listed, so when several views are absent only the first in this
    // order is reported. For example, with both month and week absent, id stops at R.id.month.
    missingId: {
      id = R.id.bar;
      LinearLayout bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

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

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A Space is looked up like any other view, so removing it from the layout makes bind throw
      // even though it draws nothing.
      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all lookups have passed.
      return new ItemSleepStatisticBinding((ConstraintLayout) rootView, bar, container, date,
          dateLeft, dateRight, month, title, topSpace, week);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
