/*
 * Gives typed access to the views of the activity_subject_study_detail layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads create the layout and pass its
 * root to bind. bind finds each of the seventeen child views by id, stops at the first one that is
 * absent, and otherwise hands all of them, with the root, to the private constructor. Every field
 * is final and is set once, so a binding never changes after it is built. A missing view ends
 * construction with a NullPointerException that names the id.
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
import com.solnevik.schedule.helpers.chart.HorizontalBarChart;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivitySubjectStudyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateLeft;

  @NonNull
  public final ImageView dateRight;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView desc;

  @NonNull
  public final HorizontalBarChart horizontalBar;

  @NonNull
  public final TextView month;

  @NonNull
  public final FrameLayout pieContainer;

  @NonNull
  public final ImageView share;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ImageView vipCover;

  @NonNull
  public final TextView week;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The parameter order must match the call at the end of bind, because several
   * parameters share a type and a swap would compile without error.
   */
  private ActivitySubjectStudyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bar, @NonNull ImageView bottomImage, @NonNull Space bottomSpace,
      @NonNull TextView date, @NonNull ImageView dateLeft, @NonNull ImageView dateRight,
      @NonNull TextView day, @NonNull TextView desc, @NonNull HorizontalBarChart horizontalBar,
      @NonNull TextView month, @NonNull FrameLayout pieContainer, @NonNull ImageView share,
      @NonNull SToolbar toolbar, @NonNull Space topSpace, @NonNull TextView totalTimeText,
      @NonNull ImageView vipCover, @NonNull TextView week) {
    this.rootView = rootView;
    this.bar = bar;
    this.bottomImage = bottomImage;
    this.bottomSpace = bottomSpace;
    this.date = date;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.day = day;
    this.desc = desc;
    this.horizontalBar = horizontalBar;
    this.month = month;
    this.pieContainer = pieContainer;
    this.share = share;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.totalTimeText = totalTimeText;
    this.vipCover = vipCover;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root instance that bind received. After inflate(inflater) this view is
    // still detached, and the caller must attach it somewhere.
    return rootView;
  }

  @NonNull
  public static ActivitySubjectStudyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectStudyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true. That makes inflate
    // return the layout root rather than the parent, which is what bind needs, while a non-null
    // parent still supplies layout params. When attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_subject_study_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectStudyDetailBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // A break leaves this block and skips the return, so control falls through to the throw with
    // id still holding the last id tried. For example, if date is absent, bar, bottomImage and
    // bottomSpace are found, id equals R.id.date at the break, and the message names date.
    missingId: {
      id = R.id.bar;
      // findViewById searches rootView and all its descendants. Assigning the result to a typed
      // local casts it, so a view of the wrong class under this id throws a ClassCastException
      // instead of reaching the break.
      LinearLayout bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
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

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.horizontalBar;
      HorizontalBarChart horizontalBar = rootView.findViewById(id);
      if (horizontalBar == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.pieContainer;
      FrameLayout pieContainer = rootView.findViewById(id);
      if (pieContainer == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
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

      // The field totalTimeText is filled from the id totalTimeTv. If that id is renamed in the
      // layout, it must be renamed here too.
      id = R.id.totalTimeTv;
      TextView totalTimeText = rootView.findViewById(id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.vipCover;
      ImageView vipCover = rootView.findViewById(id);
      if (vipCover == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      return new ActivitySubjectStudyDetailBinding((ConstraintLayout) rootView, bar, bottomImage,
          bottomSpace, date, dateLeft, dateRight, day, desc, horizontalBar, month, pieContainer,
          share, toolbar, topSpace, totalTimeText, vipCover, week);
    }
    // getResourceName returns the package:type/entry form, so the message ends in a name such as
    // id/week. Callers that want to handle a missing view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
