/*
 * Gives typed access to the date and weeks texts and the title layout of the little widget sample,
 * whose root is a LinearLayout. inflate builds the tree and calls bind, which finds the children
 * by ID and fails on the first one missing. contentLayout is the root itself, so it and getRoot
 * are the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutLittleWidgetSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView weeksText;

  private LayoutLittleWidgetSampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView weeksText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.weeksText = weeksText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLittleWidgetSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLittleWidgetSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens next when attachToParent is true, and
    // that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_little_widget_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLittleWidgetSampleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view. For example, it
    // names title_layout when date_tv is found but title_layout is not.
    missingId: {
      id = R.id.date_tv;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // This is a cast of the root rather than a lookup, so no ID check applies. A root of another
      // type throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.weeks_tv;
      TextView weeksText = rootView.findViewById(id);
      if (weeksText == null) {
        break missingId;
      }

      return new LayoutLittleWidgetSampleBinding((LinearLayout) rootView, dateText, contentLayout,
          titleLayout, weeksText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
