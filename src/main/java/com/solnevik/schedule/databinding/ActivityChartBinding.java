/*
 * Gives typed access to the activity_chart layout's chart view, scroll view and toolbar. inflate
 * builds the views and delegates to bind. bind finds each of the three children by id or throws
 * naming the first one absent, then passes them to the private constructor. getRoot returns the
 * ConstraintLayout root, and the references never change afterwards.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.StatisticsChartsView;

public final class ActivityChartBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatisticsChartsView chartView;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final SToolbar toolbar;

  /**
   * Only bind constructs this, so all three child fields are known non-null.
   */
  private ActivityChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatisticsChartsView chartView, @NonNull NestedScrollView scrollview,
      @NonNull SToolbar toolbar) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // A view of a class other than StatisticsChartsView under this id throws ClassCastException
      // at this assignment.
      id = R.id.chartView;
      StatisticsChartsView chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChartBinding((ConstraintLayout) rootView, chartView, scrollview, toolbar);
    }
    // Example: if chartView is found but scrollview is not, id holds R.id.scrollview and the
    // message ends with package:id/scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
