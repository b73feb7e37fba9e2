/*
 * Gives typed access to the inner LinearLayout, the tips image and the three LessonTextViews of a
 * lesson item, under a ConstraintLayout root. Both inflate overloads build the tree and pass it to
 * bind, which finds the five children by ID in a fixed order. The binding is built only when all
 * five exist. The first missing child ends binding with a NullPointerException naming its ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.schedule.LessonTextView;

public final class LayoutLessonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final LessonTextView classroomText;

  @NonNull
  public final LessonTextView lessonText;

  @NonNull
  public final LessonTextView teacherText;

  private LayoutLessonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView tipsImage,
      @NonNull LessonTextView classroomText, @NonNull LessonTextView lessonText,
      @NonNull LessonTextView teacherText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tipsImage = tipsImage;
    this.classroomText = classroomText;
    this.lessonText = lessonText;
    this.teacherText = teacherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. addView on the next line attaches the view when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id as the failed ID. If tvLesson
    // is missing, tvTeacher is never searched and the message names tvLesson.
    missingId: {
      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tipsImage;
      ImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tvClassRoom;
      LessonTextView classroomText = rootView.findViewById(id);
      if (classroomText == null) {
        break missingId;
      }

      id = R.id.tvLesson;
      LessonTextView lessonText = rootView.findViewById(id);
      if (lessonText == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      LessonTextView teacherText = rootView.findViewById(id);
      if (teacherText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new LayoutLessonItemBinding((ConstraintLayout) rootView, rootLayout, tipsImage,
          classroomText, lessonText, teacherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
