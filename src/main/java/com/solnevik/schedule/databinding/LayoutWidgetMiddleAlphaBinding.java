/*
 * Wraps the view tree of the layout_widget_middle_alpha layout in an object whose final fields
 * point at nine named child views plus the root. Callers either inflate the layout through one of
 * the inflate overloads, which hand the tree to bind, or pass an already inflated tree straight to
 * bind. bind looks each view up once, in a fixed order, and either returns a complete binding or
 * throws, so a constructed instance never holds a null field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutWidgetMiddleAlphaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noClassesText;

  /**
   * The same object as rootView, exposed publicly; bind fills it by casting the root rather than
   * by an ID lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ListView scheduleList;

  /**
   * Found under R.id.title, while titleBarLayout below is found under R.id.title_layout, so the
   * field names do not mirror the IDs.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView weekBackground;

  @NonNull
  public final TextView weeksText;

  private LayoutWidgetMiddleAlphaBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView coverImage, @NonNull TextView dateText, @NonNull TextView noClassesText,
      @NonNull FrameLayout rootLayout, @NonNull ListView scheduleList,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout titleBarLayout,
      @NonNull ImageView weekBackground, @NonNull TextView weeksText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.noClassesText = noClassesText;
    this.rootLayout = rootLayout;
    this.scheduleList = scheduleList;
    this.titleLayout = titleLayout;
    this.titleBarLayout = titleBarLayout;
    this.weekBackground = weekBackground;
    this.weeksText = weeksText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetMiddleAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetMiddleAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while the
    // returned view stays the layout's own root. When attachToParent is true the caller must pass
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_widget_middle_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetMiddleAlphaBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it names the first view, in the
    // order below, that findViewById did not return.
    int id;
    missingId: {
      id = R.id.arrow;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // a view with this ID exists but is not an ImageView.
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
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

      // The root itself is this field, so no lookup is needed; a root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.schedule_list;
      ListView scheduleList = (ListView) rootView.findViewById(id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleBarLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.week_bg;
      ImageView weekBackground = (ImageView) rootView.findViewById(id);
      if (weekBackground == null) {
        break missingId;
      }

      id = R.id.weeks_tv;
      TextView weeksText = (TextView) rootView.findViewById(id);
      if (weeksText == null) {
        break missingId;
      }

      return new LayoutWidgetMiddleAlphaBinding((FrameLayout) rootView, arrow, coverImage, dateText,
          noClassesText, rootLayout, scheduleList, titleLayout, titleBarLayout, weekBackground,
          weeksText);
    }
    // Reached only through a break. For example, a layout lacking week_bg passes the seven lookups
    // before it, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
