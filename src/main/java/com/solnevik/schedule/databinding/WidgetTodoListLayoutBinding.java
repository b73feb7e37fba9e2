/*
 * Gives typed access to the views of the widget_todo_list_layout resource, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and pass the result to bind. bind
 * resolves each field by id and hands them all to the private constructor, so any instance holds
 * every field non-null. getRoot returns the same view that bind received, and rootLayout refers to
 * that same object. A caller can either inflate through this class or bind a view hierarchy it
 * already has.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WidgetTodoListLayoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; the public rootLayout field points at the
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivFinished;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTodoOne;

  @NonNull
  public final LinearLayout llTodoThree;

  @NonNull
  public final LinearLayout llTodoTwo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTodoOne;

  @NonNull
  public final TextView tvTodoThree;

  @NonNull
  public final TextView tvTodoTwo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private WidgetTodoListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivFinished, @NonNull ImageView ivOne, @NonNull ImageView ivTag,
      @NonNull ImageView ivThree, @NonNull ImageView ivTwo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTodoOne, @NonNull LinearLayout llTodoThree,
      @NonNull LinearLayout llTodoTwo, @NonNull LinearLayout rootLayout, @NonNull TextView tvTodoOne,
      @NonNull TextView tvTodoThree, @NonNull TextView tvTodoTwo) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivFinished = ivFinished;
    this.ivOne = ivOne;
    this.ivTag = ivTag;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llContent = llContent;
    this.llTodoOne = llTodoOne;
    this.llTodoThree = llTodoThree;
    this.llTodoTwo = llTodoTwo;
    this.rootLayout = rootLayout;
    this.tvTodoOne = tvTodoOne;
    this.tvTodoThree = tvTodoThree;
    this.tvTodoTwo = tvTodoTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTodoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTodoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply to the new root. attachToRoot
    // is always false because inflate would otherwise return the parent, and bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.widget_todo_list_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTodoListLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the exception below, with id
    // still holding the identifier that was not found. Reaching the return means every lookup
    // succeeded.
    missingId: {
      id = R.id.iv_add;
      // findViewById searches rootView and its descendants. Each cast throws ClassCastException,
      // not the NullPointerException below, if the view with that id has a different type.
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_finished;
      ImageView ivFinished = (ImageView) rootView.findViewById(id);
      if (ivFinished == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = (ImageView) rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = (ImageView) rootView.findViewById(id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = (ImageView) rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_todo_one;
      LinearLayout llTodoOne = (LinearLayout) rootView.findViewById(id);
      if (llTodoOne == null) {
        break missingId;
      }

      id = R.id.ll_todo_three;
      LinearLayout llTodoThree = (LinearLayout) rootView.findViewById(id);
      if (llTodoThree == null) {
        break missingId;
      }

      id = R.id.ll_todo_two;
      LinearLayout llTodoTwo = (LinearLayout) rootView.findViewById(id);
      if (llTodoTwo == null) {
        break missingId;
      }

      // rootLayout is the root itself cast to LinearLayout, not a lookup, so it cannot be missing
      // and has no null check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_todo_one;
      TextView tvTodoOne = (TextView) rootView.findViewById(id);
      if (tvTodoOne == null) {
        break missingId;
      }

      id = R.id.tv_todo_three;
      TextView tvTodoThree = (TextView) rootView.findViewById(id);
      if (tvTodoThree == null) {
        break missingId;
      }

      id = R.id.tv_todo_two;
      TextView tvTodoTwo = (TextView) rootView.findViewById(id);
      if (tvTodoTwo == null) {
        break missingId;
      }

      return new WidgetTodoListLayoutBinding((LinearLayout) rootView, ivAdd, ivFinished, ivOne,
          ivTag, ivThree, ivTwo, llContent, llTodoOne, llTodoThree, llTodoTwo, rootLayout,
          tvTodoOne, tvTodoThree, tvTodoTwo);
    }
    // Example: if tv_todo_two is the only absent view, every earlier check passes, id ends as
    // R.id.tv_todo_two, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
