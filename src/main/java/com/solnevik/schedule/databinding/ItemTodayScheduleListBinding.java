/*
 * Binds the item_today_schedule_list layout: a LinearLayout root holding a plain View and two text
 * views. inflate builds the layout, optionally adds it to a parent, then hands the root to bind.
 * bind searches the root for the three ids in turn and either returns a fully populated binding or
 * throws naming the first id it could not find.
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

public final class ItemTodayScheduleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View; bind applies no cast to it, so any view type with this id is accepted.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView timeAndNameTv;

  private ItemTodayScheduleListBinding(@NonNull LinearLayout rootView, @NonNull View dottedLine,
      @NonNull TextView numberTv, @NonNull TextView timeAndNameTv) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.numberTv = numberTv;
    this.timeAndNameTv = timeAndNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater; a true flag
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_today_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayScheduleListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return straight to the exception.
    missingId: {
      id = R.id.dotted_line;
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = (TextView) rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.time_and_name_tv;
      TextView timeAndNameTv = (TextView) rootView.findViewById(id);
      if (timeAndNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element has to be one.
      return new ItemTodayScheduleListBinding((LinearLayout) rootView, dottedLine, numberTv,
          timeAndNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
