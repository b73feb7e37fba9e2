/*
 * Wraps the dialog_schedule_setting_remind_time layout, rooted at a ConstraintLayout, in a holder
 * with typed access to an inner content layout, close and confirm images, a
 * BackgroundTextPickerView, a title text view inside a LinearLayout wrapper, two plain views, and
 * the root itself as rootLayout. inflate builds the tree and passes it to bind, which resolves
 * seven child IDs in order. bind takes the root by casting it rather than by a search. Any missing
 * child stops binding with an exception that names that ID, so the holder is only ever built with
 * every field set.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.BackgroundTextPickerView;

public final class DialogScheduleSettingRemindTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContent;

  /**
   * The root view itself, assigned by a cast in bind; it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSure;

  /**
   * Must be a BackgroundTextPickerView; bind throws ClassCastException if the view found under
   * picker_week is of another class.
   */
  @NonNull
  public final BackgroundTextPickerView pickerWeek;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout titleWrapper;

  @NonNull
  public final View viewStart;

  @NonNull
  public final View viewTop;

  private DialogScheduleSettingRemindTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContent, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivSure,
      @NonNull BackgroundTextPickerView pickerWeek, @NonNull TextView titleTv,
      @NonNull LinearLayout titleWrapper, @NonNull View viewStart, @NonNull View viewTop) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivSure = ivSure;
    this.pickerWeek = pickerWeek;
    this.titleTv = titleTv;
    this.titleWrapper = titleWrapper;
    this.viewStart = viewStart;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleSettingRemindTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleSettingRemindTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. When attachToParent is
    // true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_schedule_setting_remind_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleSettingRemindTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break leaves it holding the ID that was not found,
    // and no later ID is searched.
    missingId: {
      id = R.id.dialogContent;
      ConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // This cast runs right after dialogContent is found. A root that is not a ConstraintLayout
      // throws ClassCastException here, before ivClose and the IDs after it are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      // The layout ID picker_week differs in form from the field name pickerWeek, and the same
      // holds for title_tv and titleTv, so a search for the field name will not find these IDs.
      id = R.id.picker_week;
      BackgroundTextPickerView pickerWeek = rootView.findViewById(id);
      if (pickerWeek == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleWrapper;
      LinearLayout titleWrapper = rootView.findViewById(id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.viewStart;
      // viewStart and viewTop are typed as plain View, so a widget of any class with these IDs is
      // accepted.
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogScheduleSettingRemindTimeBinding((ConstraintLayout) rootView, dialogContent,
          rootLayout, ivClose, ivSure, pickerWeek, titleTv, titleWrapper, viewStart, viewTop);
    }
    // Example: if viewTop alone is missing, all six earlier searches succeed, id ends at
    // R.id.viewTop, and the message ends with package:id/viewTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
