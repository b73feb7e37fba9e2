/*
 * Gives typed access to a schedule layout whose root holds seven children of the project's own
 * widget types, among them lesson, week, scroll, sticker and wrapper views. Both inflate methods
 * route the new root through bind, which resolves each child by id and throws at the first one
 * absent, so a returned binding has all eight public fields non-null. The field layout and
 * getRoot() refer to the same ConstraintLayout instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LessonLinearLayout;
import com.solnevik.schedule.widgets.LessonScrollView;
import com.solnevik.schedule.widgets.StickerViewGroup;
import com.solnevik.schedule.widgets.WrapperView;
import com.solnevik.schedule.widgets.schedule.LessonTimeView;
import com.solnevik.schedule.widgets.schedule.WeekLessonView;
import com.solnevik.schedule.widgets.schedule.WeekView;

public final class ItemScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LessonScrollView scheduleScrollView;

  @NonNull
  public final StickerViewGroup stickerLayout;

  @NonNull
  public final LessonTimeView lessonTimeView;

  @NonNull
  public final WeekLessonView lessonWeekView;

  @NonNull
  public final LessonLinearLayout lessonWrapper;

  @NonNull
  public final WeekView weekView;

  @NonNull
  public final WrapperView wrapperView;

  private ItemScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LessonScrollView scheduleScrollView,
      @NonNull StickerViewGroup stickerLayout, @NonNull LessonTimeView lessonTimeView,
      @NonNull WeekLessonView lessonWeekView, @NonNull LessonLinearLayout lessonWrapper,
      @NonNull WeekView weekView, @NonNull WrapperView wrapperView) {
    this.rootView = rootView;
    this.layout = layout;
    this.scheduleScrollView = scheduleScrollView;
    this.stickerLayout = stickerLayout;
    this.lessonTimeView = lessonTimeView;
    this.lessonWeekView = lessonWeekView;
    this.lessonWrapper = lessonWrapper;
    this.weekView = weekView;
    this.wrapperView = wrapperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root stays detached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself; when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lessonTimeView;
      LessonTimeView lessonTimeView = rootView.findViewById(id);
      if (lessonTimeView == null) {
        break missingId;
      }

      id = R.id.lessonWeekView;
      WeekLessonView lessonWeekView = rootView.findViewById(id);
      if (lessonWeekView == null) {
        break missingId;
      }

      id = R.id.lessonWrapper;
      LessonLinearLayout lessonWrapper = rootView.findViewById(id);
      if (lessonWrapper == null) {
        break missingId;
      }

      // This cast runs after three lookups have succeeded and before the rest, so a root of
      // another type throws ClassCastException here rather than reporting a later missing id.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.scheduleScrollView;
      LessonScrollView scheduleScrollView = rootView.findViewById(id);
      if (scheduleScrollView == null) {
        break missingId;
      }

      id = R.id.stickerLayout;
      StickerViewGroup stickerLayout = rootView.findViewById(id);
      if (stickerLayout == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      id = R.id.wrapperView;
      WrapperView wrapperView = rootView.findViewById(id);
      if (wrapperView == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView field; it is the same reference as layout.
      return new ItemScheduleBinding((ConstraintLayout) rootView, layout, scheduleScrollView,
          stickerLayout, lessonTimeView, lessonWeekView, lessonWrapper, weekView, wrapperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only wrapperView is absent, six lookups pass, id ends as R.id.wrapperView and
    // the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
