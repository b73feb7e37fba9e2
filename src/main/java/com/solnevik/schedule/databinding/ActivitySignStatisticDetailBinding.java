/*
 * Binds the fifteen required views of the sign statistic detail layout, including its date row and
 * toolbar, to public final fields under a ConstraintLayout root. Instances come only from bind,
 * which both inflate overloads call on the freshly inflated tree. bind checks each id in a fixed
 * order and either returns a fully populated binding or throws an error naming the first absent
 * id. The constructor only stores what bind found.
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
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivitySignStatisticDetailBinding implements ViewBinding {
  /**
   * Stored as given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateLeft;

  @NonNull
  public final ImageView dateRight;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView month;

  /**
   * Found by its own id lookup in bind. Because findViewById also checks the view it is called on,
   * this is the same object as rootView only if the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView week;

  /**
   * Private, so bind's checks cannot be bypassed; every argument has already been verified as
   * non-null.
   */
  private ActivitySignStatisticDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bar, @NonNull View bg, @NonNull ImageView bottomImage,
      @NonNull Space bottomSpace, @NonNull FrameLayout container, @NonNull TextView date,
      @NonNull ImageView dateLeft, @NonNull ImageView dateRight, @NonNull TextView day,
      @NonNull TextView month, @NonNull ConstraintLayout parentView, @NonNull TextView title,
      @NonNull SToolbar toolbar, @NonNull Space topSpace, @NonNull TextView week) {
    this.rootView = rootView;
    this.bar = bar;
    this.bg = bg;
    this.bottomImage = bottomImage;
    this.bottomSpace = bottomSpace;
    this.container = container;
    this.date = date;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.day = day;
    this.month = month;
    this.parentView = parentView;
    this.title = title;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is not attached anywhere until the caller adds
   * getRoot to a container.
   */
  @NonNull
  public static ActivitySignStatisticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignStatisticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; passing true would return the
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_sign_statistic_detail, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignStatisticDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this block, skipping the return below, so control reaches
    // the throw only when a view is missing.
    missingId: {
      id = R.id.bar;
      LinearLayout bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      // ImageView is the expected class here and for dateLeft and dateRight; a view of an
      // unrelated class with the same id throws a ClassCastException at the assignment.
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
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

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.parentView;
      // Even though the root is a ConstraintLayout, a tree with no view carrying this id still
      // takes the missing-view path.
      ConstraintLayout parentView = rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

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

      // The cast requires the top element to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown even though every id was found.
      return new ActivitySignStatisticDetailBinding((ConstraintLayout) rootView, bar, bg,
          bottomImage, bottomSpace, container, date, dateLeft, dateRight, day, month, parentView,
          title, toolbar, topSpace, week);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built only after the labelled block is left by a break, so id is never unset
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
