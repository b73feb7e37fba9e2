/*
 * Wraps the item_user_statistics_lesson layout, a ConstraintLayout holding an icon, a text view
 * and two MediumBoldTextView children, in typed fields. Both inflate overloads end in bind, which
 * looks up each child by id and builds the instance only when all four exist. Otherwise it throws
 * a NullPointerException naming the first id not found. Callers then read the public fields
 * directly instead of calling findViewById themselves.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemUserStatisticsLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lessonIcon;

  @NonNull
  public final TextView lessonText;

  @NonNull
  public final MediumBoldTextView lessonCount;

  @NonNull
  public final MediumBoldTextView lessonName;

  private ItemUserStatisticsLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lessonIcon, @NonNull TextView lessonText,
      @NonNull MediumBoldTextView lessonCount, @NonNull MediumBoldTextView lessonName) {
    this.rootView = rootView;
    this.lessonIcon = lessonIcon;
    this.lessonText = lessonText;
    this.lessonCount = lessonCount;
    this.lessonName = lessonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserStatisticsLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element have no container to turn
    // them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserStatisticsLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.item_user_statistics_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserStatisticsLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_item_user_statistics_lesson;
      ImageView lessonIcon = rootView.findViewById(id);
      if (lessonIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_statistics_lesson;
      TextView lessonText = rootView.findViewById(id);
      if (lessonText == null) {
        break missingId;
      }

      id = R.id.tv_item_statistics_lesson_count;
      MediumBoldTextView lessonCount = rootView.findViewById(id);
      if (lessonCount == null) {
        break missingId;
      }

      id = R.id.tv_item_statistics_lesson_name;
      MediumBoldTextView lessonName = rootView.findViewById(id);
      if (lessonName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemUserStatisticsLessonBinding((ConstraintLayout) rootView, lessonIcon,
          lessonText, lessonCount, lessonName);
    }
    // Reached only through a break, so id holds the lookup that failed, e.g.
    // tv_item_statistics_lesson_count when only the count view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
