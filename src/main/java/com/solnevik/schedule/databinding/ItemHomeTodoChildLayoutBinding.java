/*
 * Holds the views of an inflated item_home_todo_child_layout row. inflate builds the tree,
 * optionally adds it to a parent and passes it to bind, which looks up six children by id in a
 * fixed order. bind stores them, plus the ConstraintLayout root, in final fields. The root is
 * exposed twice, through getRoot and through rootSelf, both referring to the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemHomeTodoChildLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View contentWidthReference;

  @NonNull
  public final View divider;

  @NonNull
  public final View doneClickArea;

  @NonNull
  public final ImageView goStudyImage;

  /**
   * Same object as root, cast from the bound view rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootSelf;

  private ItemHomeTodoChildLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox checkBox, @NonNull TextView contentTv,
      @NonNull View contentWidthReference, @NonNull View divider, @NonNull View doneClickArea,
      @NonNull ImageView goStudyImage, @NonNull ConstraintLayout rootSelf) {
    this.root = root;
    this.checkBox = checkBox;
    this.contentTv = contentTv;
    this.contentWidthReference = contentWidthReference;
    this.divider = divider;
    this.doneClickArea = doneClickArea;
    this.goStudyImage = goStudyImage;
    this.rootSelf = rootSelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeTodoChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTodoChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent adds the view afterwards and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_todo_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTodoChildLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first missing view, so later ids are never checked. If contentTv and
    // divider are both absent, only contentTv is named in the exception.
    missingId: {
      id = R.id.checkBox;
      // The assignment casts the found view to CheckBox, so a view of another type under this id
      // throws ClassCastException.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.contentWidthReference;
      View contentWidthReference = rootView.findViewById(id);
      if (contentWidthReference == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.doneClickArea;
      View doneClickArea = rootView.findViewById(id);
      if (doneClickArea == null) {
        break missingId;
      }

      id = R.id.goStudyImage;
      ImageView goStudyImage = rootView.findViewById(id);
      if (goStudyImage == null) {
        break missingId;
      }

      // No lookup is needed because rootSelf is the root view itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootSelf = (ConstraintLayout) rootView;

      return new ItemHomeTodoChildLayoutBinding((ConstraintLayout) rootView, checkBox, contentTv,
          contentWidthReference, divider, doneClickArea, goStudyImage, rootSelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
