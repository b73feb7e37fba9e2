/*
 * Gives typed access to the item_del_lesson row, a ConstraintLayout holding a check image and a
 * text view. inflate creates the row and passes it to bind. bind finds ivChecked and then tvItem
 * by ID, and returns a binding holding them with the root. If one is absent, it throws a
 * NullPointerException naming the first absent ID in that order.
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

public final class ItemDelLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvItem;

  private ItemDelLessonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the row; the parent only sizes it, and addView below adds it only
   * on request, which needs a non-null parent.
   */
  @NonNull
  public static ItemDelLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_del_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs only after both children are found.
   */
  @NonNull
  public static ItemDelLessonBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views, so every field of the result is
      // set.
      return new ItemDelLessonBinding((ConstraintLayout) rootView, ivChecked, tvItem);
    }
    // If ivChecked is absent, tvItem is never looked up, and the message names ivChecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
