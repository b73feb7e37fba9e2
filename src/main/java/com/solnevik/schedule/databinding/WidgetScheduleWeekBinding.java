/*
 * Binds the widget_schedule_week layout: a root FrameLayout plus a ListView, a LinearLayout and an
 * ImageView found by ID. Both inflate overloads end in bind, which checks the three lookups in
 * order and throws a NullPointerException naming the first missing ID. When all three are found,
 * it passes the root and the found views to the private constructor.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WidgetScheduleWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The root view itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ListView scheduleList;

  @NonNull
  public final LinearLayout vipCoverLayout;

  @NonNull
  public final ImageView weekView;

  private WidgetScheduleWeekBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull ListView scheduleList,
      @NonNull LinearLayout vipCoverLayout, @NonNull ImageView weekView) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.scheduleList = scheduleList;
    this.vipCoverLayout = vipCoverLayout;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WidgetScheduleWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetScheduleWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is done only below; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_schedule_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetScheduleWeekBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup, so the failure message names the view that stopped the chain.
    // For example, if schedule and vipCover resolve but weekView does not, the message reports
    // weekView.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if every child exists.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.schedule;
      ListView scheduleList = (ListView) rootView.findViewById(id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.vipCover;
      LinearLayout vipCoverLayout = (LinearLayout) rootView.findViewById(id);
      if (vipCoverLayout == null) {
        break missingId;
      }

      id = R.id.weekView;
      ImageView weekView = (ImageView) rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      return new WidgetScheduleWeekBinding((FrameLayout) rootView, contentFrame, scheduleList,
          vipCoverLayout, weekView);
    }
    // getResourceName converts the numeric ID into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
