/*
 * Gives typed access to the nine named views of the item_get_up_sleep_statistic layout, whose root
 * must be a ConstraintLayout. Both inflate overloads create the tree and hand it to bind. Callers
 * with an existing tree use bind directly. bind looks up bar, container, date, dateLeft,
 * dateRight, morning, night, title and topSpace in that order and throws on the first one missing.
 * Each field is final and set once, so the binding stays tied to the tree it was built from.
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

/**
 * 睡眠统计
 */
public final class ItemGetUpSleepStatisticBinding implements ViewBinding {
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
  public final TextView morning;

  @NonNull
  public final TextView night;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topSpace;

  /**
   * Private, so instances only come from bind, which passes views already checked for null.
   */
  private ItemGetUpSleepStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bar, @NonNull FrameLayout container, @NonNull TextView date,
      @NonNull ImageView dateLeft, @NonNull ImageView dateRight, @NonNull TextView morning,
      @NonNull TextView night, @NonNull TextView title, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bar = bar;
    this.container = container;
    this.date = date;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.morning = morning;
    this.night = night;
    this.title = title;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetUpSleepStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetUpSleepStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so root is this layout's own root and parent only supplies
    // layout params. Attaching is done by hand when attachToParent is true, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_get_up_sleep_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetUpSleepStatisticBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the return and leaves id on the lookup that failed, which
    // the code after the block turns into the error message.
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

      id = R.id.morning;
      TextView morning = rootView.findViewById(id);
      if (morning == null) {
        break missingId;
      }

      id = R.id.night;
      TextView night = rootView.findViewById(id);
      if (night == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Even a Space, which draws nothing, is required: if it is absent, bind throws like for any
      // other view.
      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // every child was found.
      return new ItemGetUpSleepStatisticBinding((ConstraintLayout) rootView, bar, container, date,
          dateLeft, dateRight, morning, night, title, topSpace);
    }
    // The name comes in package:type/entry form; a missing topSpace gives a message ending in
    // ":id/topSpace".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
