/*
 * Gives typed access to the activity_task layout. The layout includes task list views, a sign
 * view, a scroll container, and a nested toolbar layout that gets its own binding. inflate creates
 * the layout and passes its root to bind. bind looks up each child in order, reuses the root
 * itself as contentLayout, and delegates the included toolbar to LayoutToolbarTaskBinding.bind.
 * Any absent view ends with a NullPointerException naming an id, which comes either from this
 * class or from the nested binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.TaskDayStudyCoinViewGroup;
import com.solnevik.schedule.widgets.TaskListView;
import com.solnevik.schedule.widgets.TaskSignView;

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TaskDayStudyCoinViewGroup dayStudyTask;

  /**
   * This is the same object as rootView, so contentLayout and getRoot return the same instance.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView taskScroll;

  /**
   * Holds a nested binding rather than a view. The toolbar's views are reached through its fields,
   * and its root through its own getRoot.
   */
  @NonNull
  public final LayoutToolbarTaskBinding toolbarTitle;

  @NonNull
  public final ImageView topTitle;

  @NonNull
  public final TaskListView firstList;

  @NonNull
  public final TaskListView normalList;

  @NonNull
  public final TaskSignView signView;

  @NonNull
  public final TextView emptyTask;

  /**
   * firstList and normalList are both TaskListView, so their order here must match the call in
   * bind, or they would be swapped without any error.
   */
  private ActivityTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TaskDayStudyCoinViewGroup dayStudyTask, @NonNull ConstraintLayout contentLayout,
      @NonNull NestedScrollView taskScroll, @NonNull LayoutToolbarTaskBinding toolbarTitle,
      @NonNull ImageView topTitle, @NonNull TaskListView firstList,
      @NonNull TaskListView normalList, @NonNull TaskSignView signView,
      @NonNull TextView emptyTask) {
    this.rootView = rootView;
    this.dayStudyTask = dayStudyTask;
    this.contentLayout = contentLayout;
    this.taskScroll = taskScroll;
    this.toolbarTitle = toolbarTitle;
    this.topTitle = topTitle;
    this.firstList = firstList;
    this.normalList = normalList;
    this.signView = signView;
    this.emptyTask = emptyTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned. A non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.dayStudyTask;
      TaskDayStudyCoinViewGroup dayStudyTask = rootView.findViewById(id);
      if (dayStudyTask == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot break. It does throw a ClassCastException if
      // the root is not a ConstraintLayout, and because dayStudyTask is checked first, a missing
      // dayStudyTask is reported before any cast failure.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The id rv_task holds a NestedScrollView, which is stored as taskScroll.
      id = R.id.rv_task;
      NestedScrollView taskScroll = rootView.findViewById(id);
      if (taskScroll == null) {
        break missingId;
      }

      id = R.id.toolbar_title_task;
      // Looked up as plain View, so any view class under this id passes. Its children are checked
      // by the nested bind that follows.
      View toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming a child id of the included
      // layout. That exception propagates directly, so the local id variable is not used for that
      // message.
      LayoutToolbarTaskBinding binding_toolbarTitle = LayoutToolbarTaskBinding.bind(toolbarTitle);

      id = R.id.topTitle;
      ImageView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tsv_first_list;
      TaskListView firstList = rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.tsv_normal_list;
      TaskListView normalList = rootView.findViewById(id);
      if (normalList == null) {
        break missingId;
      }

      id = R.id.tsv_sign;
      TaskSignView signView = rootView.findViewById(id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.tv_empty_task;
      TextView emptyTask = rootView.findViewById(id);
      if (emptyTask == null) {
        break missingId;
      }

      return new ActivityTaskBinding((ConstraintLayout) rootView, dayStudyTask, contentLayout,
          taskScroll, binding_toolbarTitle, topTitle, firstList, normalList, signView, emptyTask);
    }
    // This message covers only the lookups in this method. It is reached by a break, with id
    // holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
