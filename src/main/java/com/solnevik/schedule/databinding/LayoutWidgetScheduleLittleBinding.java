/*
 * Binds the layout_widget_schedule_little layout, rooted in a RelativeLayout, to final fields for
 * five child views and the root. The inflate overloads build the tree and delegate to bind, which
 * checks each ID in a fixed order and either returns a binding with no null fields or throws with
 * the name of the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutWidgetScheduleLittleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noClassesText;

  /**
   * Same object as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView scheduleList;

  /**
   * Expected to be a LinearLayout under R.id.title_layout; a different view class with that ID
   * fails the cast in bind.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView weeksText;

  private LayoutWidgetScheduleLittleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateText, @NonNull TextView noClassesText,
      @NonNull RelativeLayout rootLayout, @NonNull ListView scheduleList,
      @NonNull LinearLayout titleLayout, @NonNull TextView weeksText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.noClassesText = noClassesText;
    this.rootLayout = rootLayout;
    this.scheduleList = scheduleList;
    this.titleLayout = titleLayout;
    this.weeksText = weeksText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetScheduleLittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetScheduleLittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the returned View equal to the
    // layout root, which bind then casts; this needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_widget_schedule_little, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetScheduleLittleBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried, so the message after the block names the first view missing
    // from the order date_tv, no_classes_tv, schedule_list, title_layout, weeks_tv.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.no_classes_tv;
      TextView noClassesText = (TextView) rootView.findViewById(id);
      if (noClassesText == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.schedule_list;
      ListView scheduleList = (ListView) rootView.findViewById(id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.weeks_tv;
      TextView weeksText = (TextView) rootView.findViewById(id);
      if (weeksText == null) {
        break missingId;
      }

      return new LayoutWidgetScheduleLittleBinding((RelativeLayout) rootView, dateText, noClassesText,
          rootLayout, scheduleList, titleLayout, weeksText);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
