/*
 * Gives typed access to a list item showing a lesson index text, a lesson time text and a
 * right-arrow image. Each inflate path ends in bind, which checks ivRightArrow, tvLessonIndex and
 * tvLessonTime in that order and returns a binding only when all three are found.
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

public final class ItemScheduleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightArrowIcon;

  @NonNull
  public final TextView lessonIndexText;

  @NonNull
  public final TextView lessonTimeText;

  private ItemScheduleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrowIcon, @NonNull TextView lessonIndexText,
      @NonNull TextView lessonTimeText) {
    this.rootView = rootView;
    this.rightArrowIcon = rightArrowIcon;
    this.lessonIndexText = lessonIndexText;
    this.lessonTimeText = lessonTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item is detached and its root layout_ attributes get no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivRightArrow;
      ImageView rightArrowIcon = rootView.findViewById(id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = R.id.tvLessonIndex;
      TextView lessonIndexText = rootView.findViewById(id);
      if (lessonIndexText == null) {
        break missingId;
      }

      id = R.id.tvLessonTime;
      TextView lessonTimeText = rootView.findViewById(id);
      if (lessonTimeText == null) {
        break missingId;
      }

      return new ItemScheduleListBinding((ConstraintLayout) rootView, rightArrowIcon,
          lessonIndexText, lessonTimeText);
    }
    // Example: with ivRightArrow and tvLessonIndex present but tvLessonTime absent, id still holds
    // R.id.tvLessonTime and getResourceName turns it into the package:id/tvLessonTime form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
