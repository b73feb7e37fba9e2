/*
 * Binds a ConstraintLayout item that holds a circular image and a check mark. Both inflate
 * overloads inflate detached and then call bind; the second overload adds the root to parent only
 * when asked. bind finds ivChecked and then ivItem, reporting the first missing one in a
 * NullPointerException. The root is cast to ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file {@code item_lesson_color.xml}.
 */
public final class ItemLessonColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivChecked;

  /**
   * A CircleImageView from the de.hdodenhof circleimageview library, not a plain ImageView.
   */
  @NonNull
  public final CircleImageView ivItem;

  private ItemLessonColorBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivChecked,
      @NonNull CircleImageView ivItem) {
    this.rootLayout = rootLayout;
    this.ivChecked = ivChecked;
    this.ivItem = ivItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLessonColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; inflation itself never attaches.
   */
  @NonNull
  public static ItemLessonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lesson_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains both IDs.
   */
  @NonNull
  public static ItemLessonColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = (ImageView) rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivItem;
      // The cast requires the ivItem view to be a CircleImageView; a plain ImageView at this ID
      // throws ClassCastException.
      CircleImageView ivItem = (CircleImageView) rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      return new ItemLessonColorBinding((ConstraintLayout) rootView, ivChecked, ivItem);
    }
    // Reached only through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
