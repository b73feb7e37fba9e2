/*
 * Binds the task list layout, inflated from R.layout.view_task_list with a FrameLayout root, to
 * typed references for its RecyclerView and title image. Both inflate overloads end in bind, which
 * looks up the two children by id and builds the instance only if both are found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ViewTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final ImageView titleImage;

  private ViewTaskListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTaskList,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.rvTaskList = rvTaskList;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself, so the binding's root is the
    // inflated FrameLayout, not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // rv_task_list is searched first, so when both views are absent the error names rv_task_list,
    // and titleImage is only looked up once the list is found.
    missingId: {
      id = R.id.rv_task_list;
      RecyclerView rvTaskList = (RecyclerView) rootView.findViewById(id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both children
      // were already found.
      return new ViewTaskListBinding((FrameLayout) rootView, rvTaskList, titleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
