/*
 * Binds a week item row whose LinearLayout root holds the tvDate and tvWeek text views, built from
 * R.layout.view_week_item. Both inflate overloads route through bind, which looks up the two texts
 * by id and throws on the first absent one. The layout field is not a child but the root itself,
 * so layout and getRoot() return the same object.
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

public final class ViewWeekItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  private ViewWeekItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView tvDate, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself afterwards, so the binding's root is the
    // row, not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // layout comes from casting the root, not from a lookup, so it has no id check and can never
      // be reported missing; a root that is not a LinearLayout throws ClassCastException here
      // before any child is searched.
      LinearLayout layout = (LinearLayout) rootView;
      // tvDate is looked up before tvWeek, so if both are missing only tvDate is named in the
      // error.
      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = (TextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new ViewWeekItemBinding((LinearLayout) rootView, layout, tvDate, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
