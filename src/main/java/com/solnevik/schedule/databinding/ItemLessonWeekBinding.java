/*
 * Binds a ConstraintLayout item holding a single text view. The inflate overloads produce a
 * detached root, optionally add it to parent, and pass it to bind. bind finds tvItem or throws a
 * NullPointerException naming it, and casts the root to ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout file {@code item_lesson_week.xml}.
 */
public final class ItemLessonWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvItem;

  private ItemLessonWeekBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvItem) {
    this.rootLayout = rootLayout;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLessonWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView.
   */
  @NonNull
  public static ItemLessonWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lesson_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonWeekBinding bind(@NonNull View rootView) {
    // Assigned only on the failure path; the compiler accepts this because the code after the
    // block can be reached only through the break, which follows the assignment.
    int id;
    missingId: {
      // The ID is passed directly, since there is only one lookup and no later step needs a
      // running ID.
      TextView tvItem = (TextView) rootView.findViewById(R.id.tvItem);
      if (tvItem == null) {
        id = R.id.tvItem;
        break missingId;
      }

      return new ItemLessonWeekBinding((ConstraintLayout) rootView, tvItem);
    }
    // Names tvItem, the only ID that can be missing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
