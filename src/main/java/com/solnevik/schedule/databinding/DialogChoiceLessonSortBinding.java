/*
 * Gives typed access to the views of the dialog_choice_lesson_sort layout, including three
 * TextPickerView wheels from the me.simple.picker library. inflate creates the tree and passes its
 * root to bind, which resolves each child by id in a fixed order and fails on the first one
 * missing. The root is exposed twice, as getRoot() and as rootLayout, and both refer to the same
 * ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import me.simple.picker.widget.TextPickerView;

public final class DialogChoiceLessonSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContent;

  /**
   * Same object as rootView; bind sets it from the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final TextPickerView pvEnd;

  @NonNull
  public final TextPickerView pvStart;

  @NonNull
  public final TextPickerView pvWeek;

  @NonNull
  public final TextView tvLessonDuration;

  @NonNull
  public final TextView tvTitle;

  private DialogChoiceLessonSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContent, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivSure, @NonNull TextPickerView pvEnd,
      @NonNull TextPickerView pvStart, @NonNull TextPickerView pvWeek,
      @NonNull TextView tvLessonDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivSure = ivSure;
    this.pvEnd = pvEnd;
    this.pvStart = pvStart;
    this.pvWeek = pvWeek;
    this.tvLessonDuration = tvLessonDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceLessonSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not applied and
    // the caller decides how the view is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceLessonSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches: with attachToRoot true it would return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_choice_lesson_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceLessonSortBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in this order, so if both pvEnd and pvStart are absent, the exception names
    // pvEnd, the first one checked.
    missingId: {
      id = R.id.dialogContent;
      ConstraintLayout dialogContent = (ConstraintLayout) rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of findViewById, so this step cannot break out. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = (ImageView) rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.pvEnd;
      // The view with this id must be a TextPickerView; a view of another type throws
      // ClassCastException rather than the missing-view error.
      TextPickerView pvEnd = (TextPickerView) rootView.findViewById(id);
      if (pvEnd == null) {
        break missingId;
      }

      id = R.id.pvStart;
      TextPickerView pvStart = (TextPickerView) rootView.findViewById(id);
      if (pvStart == null) {
        break missingId;
      }

      id = R.id.pvWeek;
      TextPickerView pvWeek = (TextPickerView) rootView.findViewById(id);
      if (pvWeek == null) {
        break missingId;
      }

      id = R.id.tvLessonDuration;
      TextView tvLessonDuration = (TextView) rootView.findViewById(id);
      if (tvLessonDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight looked-up views are non-null here, matching the @NonNull fields.
      return new DialogChoiceLessonSortBinding((ConstraintLayout) rootView, dialogContent,
          rootLayout, ivClose, ivSure, pvEnd, pvStart, pvWeek, tvLessonDuration, tvTitle);
    }
    // Converts the int id stored at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
