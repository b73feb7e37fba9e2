/*
 * Wraps the view_count_down layout in one object with typed fields: a LinearLayout root holding
 * hour, minute and second TextViews, with two MediumBoldTextView points between them. Both inflate
 * overloads end in bind, which resolves every child once. Any lookup failure surfaces there, not
 * when a field is used later.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ViewCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView minute;

  @NonNull
  public final MediumBoldTextView point1;

  @NonNull
  public final MediumBoldTextView point2;

  @NonNull
  public final TextView second;

  private ViewCountDownBinding(@NonNull LinearLayout root, @NonNull TextView hour,
      @NonNull TextView minute, @NonNull MediumBoldTextView point1,
      @NonNull MediumBoldTextView point2, @NonNull TextView second) {
    this.root = root;
    this.hour = hour;
    this.minute = minute;
    this.point1 = point1;
    this.point2 = point2;
    this.second = second;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root, but attaching
    // stays false here. Attaching inside inflate would return the parent instead of the new root,
    // and bind needs the root itself.
    View root = inflater.inflate(R.layout.view_count_down, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the id that failed. If
    // tv_hour is present but tv_min is absent, the message names tv_min and the later ids are
    // never searched.
    missingId: {
      id = R.id.tv_hour;
      TextView hour = (TextView) rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView minute = (TextView) rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.tv_point_1;
      MediumBoldTextView point1 = (MediumBoldTextView) rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.tv_point_2;
      MediumBoldTextView point2 = (MediumBoldTextView) rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView second = (TextView) rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      return new ViewCountDownBinding((LinearLayout) rootView, hour, minute, point1, point2, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
