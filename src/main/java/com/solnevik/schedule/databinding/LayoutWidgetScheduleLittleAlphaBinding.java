/*
 * Binds the layout_widget_schedule_little_alpha layout, rooted in a FrameLayout, to final fields
 * for six looked-up child views and the root. It follows the same flow as the other widget
 * bindings: inflate produces the tree, bind resolves each ID in order and builds the instance, and
 * any missing ID aborts with an exception naming it. Unlike the middle widget bindings it has no
 * arrow view to look up.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutWidgetScheduleLittleAlphaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noClassesText;

  /**
   * Alias of rootView, set by casting the root in bind.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ListView scheduleList;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView weeksText;

  private LayoutWidgetScheduleLittleAlphaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView dateText, @NonNull TextView noClassesText,
      @NonNull FrameLayout rootLayout, @NonNull ListView scheduleList,
      @NonNull LinearLayout titleLayout, @NonNull TextView weeksText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.noClassesText = noClassesText;
    this.rootLayout = rootLayout;
    this.scheduleList = scheduleList;
    this.titleLayout = titleLayout;
    this.weeksText = weeksText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetScheduleLittleAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetScheduleLittleAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters during inflation; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_widget_schedule_little_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetScheduleLittleAlphaBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, which becomes the reported ID when a break leaves the labeled
    // block.
    int id;
    missingId: {
      id = R.id.cover_image;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // rather than reaching the null check.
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

      FrameLayout rootLayout = (FrameLayout) rootView;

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

      return new LayoutWidgetScheduleLittleAlphaBinding((FrameLayout) rootView, coverImage, dateText,
          noClassesText, rootLayout, scheduleList, titleLayout, weeksText);
    }
    // Only reachable via break, because the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
