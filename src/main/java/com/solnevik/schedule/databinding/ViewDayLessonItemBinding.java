/*
 * Gives typed access to the view_day_lesson_item layout: a RelativeLayout root with a cover
 * ImageView and three TextViews for a lesson's end, index and time. inflate builds the hierarchy
 * and hands it to bind, which finds the four children by id and stores them in final fields. The
 * binding never queries the tree again, so it stays tied to this one inflated instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ViewDayLessonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView lessonEnd;

  @NonNull
  public final TextView lessonIndex;

  @NonNull
  public final TextView lessonTime;

  private ViewDayLessonItemBinding(@NonNull RelativeLayout root, @NonNull ImageView coverImage,
      @NonNull TextView lessonEnd, @NonNull TextView lessonIndex, @NonNull TextView lessonTime) {
    this.root = root;
    this.coverImage = coverImage;
    this.lessonEnd = lessonEnd;
    this.lessonIndex = lessonIndex;
    this.lessonTime = lessonTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewDayLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the inflated RelativeLayout rather than
    // the parent; attachment is then done by hand below.
    View root = inflater.inflate(R.layout.view_day_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayLessonItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, starting with cover_image. The first null breaks out with id
    // still set to that view's id, which is turned into its resource name for the exception
    // message.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvLessonEnd;
      TextView lessonEnd = (TextView) rootView.findViewById(id);
      if (lessonEnd == null) {
        break missingId;
      }

      id = R.id.tvLessonIndex;
      TextView lessonIndex = (TextView) rootView.findViewById(id);
      if (lessonIndex == null) {
        break missingId;
      }

      id = R.id.tvLessonTime;
      TextView lessonTime = (TextView) rootView.findViewById(id);
      if (lessonTime == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ViewDayLessonItemBinding((RelativeLayout) rootView, coverImage, lessonEnd,
          lessonIndex, lessonTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
