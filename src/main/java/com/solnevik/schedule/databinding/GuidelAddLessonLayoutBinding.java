/*
 * Gives typed access to guidel_add_lesson_layout, a ConstraintLayout root with two ImageViews,
 * image and nextStepIv. Callers either inflate, which creates the tree and then binds it, or call
 * bind on a tree they already have. bind looks up each child once in a fixed order and throws with
 * the name of the first unresolved id if any is absent.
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

public final class GuidelAddLessonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextStepIv;

  private GuidelAddLessonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView nextStepIv) {
    this.rootView = rootView;
    this.image = image;
    this.nextStepIv = nextStepIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelAddLessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelAddLessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root from parent's layout
    // params. The manual addView keeps the returned object the layout root rather than parent.
    View root = inflater.inflate(R.layout.guidel_add_lesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelAddLessonLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      // If both ids are absent, the error names image, since lookups stop at the first null.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_step_iv;
      ImageView nextStepIv = rootView.findViewById(id);
      if (nextStepIv == null) {
        break missingId;
      }

      return new GuidelAddLessonLayoutBinding((ConstraintLayout) rootView, image, nextStepIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
