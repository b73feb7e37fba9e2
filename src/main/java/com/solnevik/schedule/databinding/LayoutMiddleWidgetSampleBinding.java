/*
 * Gives typed access to the arrow and week background images, the date and weeks texts and the two
 * title containers of the middle widget sample, under a LinearLayout root. Both inflate overloads
 * build the tree and pass it to bind. bind resolves six children by ID in a fixed order and fails
 * on the first one missing. contentLayout is the root cast, so it and getRoot return the same
 * object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutMiddleWidgetSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView weekBgImage;

  @NonNull
  public final TextView weeksText;

  private LayoutMiddleWidgetSampleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView dateText,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout titleBar,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView weekBgImage,
      @NonNull TextView weeksText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.dateText = dateText;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.weekBgImage = weekBgImage;
    this.weeksText = weeksText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiddleWidgetSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiddleWidgetSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. addView below
    // attaches it when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_middle_widget_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiddleWidgetSampleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break the message names that view. For
    // example, if only week_bg is absent, the block breaks after four successful finds and reports
    // week_bg.
    missingId: {
      id = R.id.arrow;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so no ID check applies. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // titleBar and titleLayout come from different IDs with different view types, a LinearLayout
      // and a RelativeLayout. Each variable's type must match the view its ID points to, or the
      // assignment throws ClassCastException.
      id = R.id.title;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.week_bg;
      ImageView weekBgImage = rootView.findViewById(id);
      if (weekBgImage == null) {
        break missingId;
      }

      id = R.id.weeks_tv;
      TextView weeksText = rootView.findViewById(id);
      if (weeksText == null) {
        break missingId;
      }

      return new LayoutMiddleWidgetSampleBinding((LinearLayout) rootView, arrowImage, dateText,
          contentLayout, titleBar, titleLayout, weekBgImage, weeksText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
