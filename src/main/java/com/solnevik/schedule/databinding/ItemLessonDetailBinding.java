/*
 * Binds a ConstraintLayout item with a main text and a sub text. inflate creates the root
 * detached, adds it to parent if requested, and passes it to bind. bind looks up tvItem and then
 * tvSubItem, and throws a NullPointerException naming the first ID it cannot find. The root is
 * cast to ConstraintLayout inside the return, so a wrong root type is detected only after both
 * lookups succeed.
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
 * A view binding class for the layout file {@code item_lesson_detail.xml}.
 */
public final class ItemLessonDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSubItem;

  private ItemLessonDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvItem,
      @NonNull TextView tvSubItem) {
    this.rootLayout = rootLayout;
    this.tvItem = tvItem;
    this.tvSubItem = tvSubItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, and in that case it must not
   * be null.
   */
  @NonNull
  public static ItemLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both text views must be present somewhere under the root; findViewById searches the whole
   * subtree.
   */
  @NonNull
  public static ItemLessonDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can report the exact ID.
    int id;
    missingId: {
      id = R.id.tvItem;
      TextView tvItem = (TextView) rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvSubItem;
      TextView tvSubItem = (TextView) rootView.findViewById(id);
      if (tvSubItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both views were found.
      return new ItemLessonDetailBinding((ConstraintLayout) rootView, tvItem, tvSubItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
