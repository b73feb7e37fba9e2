/*
 * Gives typed access to the views of the widget_todo_list_middle_layout resource, whose root must
 * be a RelativeLayout. It binds the same to-do ids as the list layout binding, plus three iv_study
 * image views. Both inflate overloads inflate the layout and pass it to bind. bind looks up each
 * view by id, stops at the first one absent, and otherwise builds an instance whose fields are all
 * non-null. rootLayout and getRoot both yield the view bind was given.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WidgetTodoListMiddleLayoutBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. It is the same object as the public
   * rootLayout field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivFinished;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivStudyOne;

  @NonNull
  public final ImageView ivStudyThree;

  @NonNull
  public final ImageView ivStudyTwo;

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
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvTodoOne;

  @NonNull
  public final TextView tvTodoThree;

  @NonNull
  public final TextView tvTodoTwo;

  /**
   * Private constructor. Instances come only from bind, so every field is known to be non-null and
   * of the declared type.
   */
  private WidgetTodoListMiddleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivFinished, @NonNull ImageView ivOne,
      @NonNull ImageView ivStudyOne, @NonNull ImageView ivStudyThree, @NonNull ImageView ivStudyTwo,
      @NonNull ImageView ivTag, @NonNull ImageView ivThree, @NonNull ImageView ivTwo,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTodoOne,
      @NonNull LinearLayout llTodoThree, @NonNull LinearLayout llTodoTwo,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvTodoOne,
      @NonNull TextView tvTodoThree, @NonNull TextView tvTodoTwo) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivFinished = ivFinished;
    this.ivOne = ivOne;
    this.ivStudyOne = ivStudyOne;
    this.ivStudyThree = ivStudyThree;
    this.ivStudyTwo = ivStudyTwo;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTodoListMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout parameters from a container are applied,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTodoListMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout root, and the casts in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.widget_todo_list_middle_layout, parent, false);
    // Attaching after inflation requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTodoListMiddleLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the exception with id set to
    // the identifier that failed. Lookups run in field order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.iv_add;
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

      id = R.id.iv_study_one;
      // The three iv_study lookups are what separate this binding from the list layout's. A layout
      // variant lacking any of them fails here.
      ImageView ivStudyOne = (ImageView) rootView.findViewById(id);
      if (ivStudyOne == null) {
        break missingId;
      }

      id = R.id.iv_study_three;
      ImageView ivStudyThree = (ImageView) rootView.findViewById(id);
      if (ivStudyThree == null) {
        break missingId;
      }

      id = R.id.iv_study_two;
      ImageView ivStudyTwo = (ImageView) rootView.findViewById(id);
      if (ivStudyTwo == null) {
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

      // rootLayout is the root cast to RelativeLayout rather than found by id, so it needs no null
      // check. A root of any other type throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      // The root is cast again for the constructor's first argument, so rootView and rootLayout
      // end up as the same object.
      return new WidgetTodoListMiddleLayoutBinding((RelativeLayout) rootView, ivAdd, ivFinished,
          ivOne, ivStudyOne, ivStudyThree, ivStudyTwo, ivTag, ivThree, ivTwo, llContent,
          llTodoOne, llTodoThree, llTodoTwo, rootLayout, tvTodoOne, tvTodoThree, tvTodoTwo);
    }
    // Example: if iv_study_two is absent, the earlier lookups pass, id is left at
    // R.id.iv_study_two, and getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
