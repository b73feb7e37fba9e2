/*
 * Binds the layout_widget_middle layout, whose root is a RelativeLayout, to final fields for six
 * named child views and the root. The inflate overloads create the tree and hand it to bind, and
 * bind can also be called on a tree inflated elsewhere. Lookups run in a fixed order and the first
 * missing view ends the search with an exception, so every returned instance is fully populated.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutWidgetMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noClassesText;

  /**
   * Refers to the same RelativeLayout as rootView; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView scheduleList;

  /**
   * Found by R.id.title_layout and typed as RelativeLayout here, unlike the LinearLayout the
   * little widget bindings expect for that ID.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView weeksText;

  private LayoutWidgetMiddleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView dateText, @NonNull TextView noClassesText,
      @NonNull RelativeLayout rootLayout, @NonNull ListView scheduleList,
      @NonNull RelativeLayout titleLayout, @NonNull TextView weeksText) {
    this.rootView = rootView;
    this.arrow = arrow;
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
  public static LayoutWidgetMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; adding to it happens in the next step and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetMiddleBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception below can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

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

      // A root of any other type makes this cast throw ClassCastException before the remaining
      // lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.schedule_list;
      ListView scheduleList = (ListView) rootView.findViewById(id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.weeks_tv;
      TextView weeksText = (TextView) rootView.findViewById(id);
      if (weeksText == null) {
        break missingId;
      }

      return new LayoutWidgetMiddleBinding((RelativeLayout) rootView, arrow, dateText,
          noClassesText, rootLayout, scheduleList, titleLayout, weeksText);
    }
    // For example, if date_tv is absent, arrow is found, the break leaves id set to R.id.date_tv,
    // and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
