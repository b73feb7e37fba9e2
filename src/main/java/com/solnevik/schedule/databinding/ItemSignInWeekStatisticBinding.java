/*
 * Gives typed access to the item_sign_in_week_statistic layout: a ConstraintLayout root with a
 * completion flag image, a SquareRoundImageView cover, a name TextView and seven plain views, one
 * per weekday. Both inflate overloads delegate to bind. Bind finds the ten children in a fixed
 * order and stops at the first absent one, putting its resource name in a NullPointerException.
 * Otherwise it stores them in fields. The day views are typed only as View, so any styling of a
 * day is left to the code holding this binding.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemSignInWeekStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView completeFlagImage;

  @NonNull
  public final SquareRoundImageView coverImage;

  /**
   * Field names differ from the layout ids: friDayView comes from R.id.fri, and the same goes for
   * mon, sat, sunday, thur, tues and wed. Searching the layout therefore needs those ids, not the
   * field names.
   */
  @NonNull
  public final View friDayView;

  @NonNull
  public final View monDayView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View satDayView;

  @NonNull
  public final View sunDayView;

  @NonNull
  public final View thurDayView;

  @NonNull
  public final View tuesDayView;

  @NonNull
  public final View wedDayView;

  private ItemSignInWeekStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView completeFlagImage, @NonNull SquareRoundImageView coverImage,
      @NonNull View friDayView, @NonNull View monDayView, @NonNull TextView nameTv,
      @NonNull View satDayView, @NonNull View sunDayView, @NonNull View thurDayView,
      @NonNull View tuesDayView, @NonNull View wedDayView) {
    this.rootView = rootView;
    this.completeFlagImage = completeFlagImage;
    this.coverImage = coverImage;
    this.friDayView = friDayView;
    this.monDayView = monDayView;
    this.nameTv = nameTv;
    this.satDayView = satDayView;
    this.sunDayView = sunDayView;
    this.thurDayView = thurDayView;
    this.tuesDayView = tuesDayView;
    this.wedDayView = wedDayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInWeekStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInWeekStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_in_week_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInWeekStatisticBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in alphabetical order of id rather than by weekday, so with several views
    // missing the error names the first in this order. For example, if both mon and wed are
    // absent, mon is reported.
    missingId: {
      id = R.id.completeFlagImage;
      ImageView completeFlagImage = rootView.findViewById(id);
      if (completeFlagImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      SquareRoundImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fri;
      View friDayView = rootView.findViewById(id);
      if (friDayView == null) {
        break missingId;
      }

      id = R.id.mon;
      View monDayView = rootView.findViewById(id);
      if (monDayView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sat;
      View satDayView = rootView.findViewById(id);
      if (satDayView == null) {
        break missingId;
      }

      // Sunday's id is sunday, not a short form like the other six days.
      id = R.id.sunday;
      View sunDayView = rootView.findViewById(id);
      if (sunDayView == null) {
        break missingId;
      }

      id = R.id.thur;
      View thurDayView = rootView.findViewById(id);
      if (thurDayView == null) {
        break missingId;
      }

      id = R.id.tues;
      View tuesDayView = rootView.findViewById(id);
      if (tuesDayView == null) {
        break missingId;
      }

      id = R.id.wed;
      View wedDayView = rootView.findViewById(id);
      if (wedDayView == null) {
        break missingId;
      }

      // The constructor takes the day views in the same alphabetical order, fri before mon.
      // Because all seven are typed View, reordering them to weekday order here would compile and
      // silently assign views to the wrong fields.
      return new ItemSignInWeekStatisticBinding((ConstraintLayout) rootView, completeFlagImage,
          coverImage, friDayView, monDayView, nameTv, satDayView, sunDayView, thurDayView,
          tuesDayView, wedDayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
