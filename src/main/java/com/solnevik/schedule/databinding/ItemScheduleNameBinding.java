/*
 * Gives typed access to an item whose root is an AllScheduleSwipMenuLayout holding a name text, a
 * time text, a current text, an outer RelativeLayout, an end LinearLayout and three images. Both
 * inflate methods pass the new root to bind, which resolves eight children by id in a fixed order
 * and fails at the first one missing. The field swipeMenu is not looked up; it is the root itself,
 * so it and getRoot() return one object.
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
import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout;

public final class ItemScheduleNameBinding implements ViewBinding {
  @NonNull
  private final AllScheduleSwipMenuLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView minusIcon;

  @NonNull
  public final RelativeLayout outLayout;

  @NonNull
  public final TextView scheduleNameText;

  @NonNull
  public final AllScheduleSwipMenuLayout swipeMenu;

  @NonNull
  public final TextView timeText;

  private ItemScheduleNameBinding(@NonNull AllScheduleSwipMenuLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView currentText,
      @NonNull LinearLayout endLayout, @NonNull ImageView deleteIcon,
      @NonNull ImageView minusIcon, @NonNull RelativeLayout outLayout,
      @NonNull TextView scheduleNameText, @NonNull AllScheduleSwipMenuLayout swipeMenu,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.currentText = currentText;
    this.endLayout = endLayout;
    this.deleteIcon = deleteIcon;
    this.minusIcon = minusIcon;
    this.outLayout = outLayout;
    this.scheduleNameText = scheduleNameText;
    this.swipeMenu = swipeMenu;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public AllScheduleSwipMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the item root that bind must cast; the parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_schedule_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.currentTv;
      TextView currentText = rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.end;
      // end is typed as LinearLayout; a different view class under that id throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.minusImage;
      ImageView minusIcon = rootView.findViewById(id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.outLayout;
      RelativeLayout outLayout = rootView.findViewById(id);
      if (outLayout == null) {
        break missingId;
      }

      id = R.id.scheduleNameTv;
      TextView scheduleNameText = rootView.findViewById(id);
      if (scheduleNameText == null) {
        break missingId;
      }

      // The root is cast here, after the first seven lookups passed, so a root of another type
      // throws ClassCastException only once those children are found and before timeTv is checked.
      AllScheduleSwipMenuLayout swipeMenu = (AllScheduleSwipMenuLayout) rootView;

      id = R.id.timeTv;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemScheduleNameBinding((AllScheduleSwipMenuLayout) rootView, arrowIcon,
          currentText, endLayout, deleteIcon, minusIcon, outLayout, scheduleNameText, swipeMenu,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: an item lacking only end breaks at the third check, leaving id as R.id.end, and the
    // message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
