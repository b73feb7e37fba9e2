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

public final class ItemHomeTodoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View goTodoList;

  @NonNull
  public final ImageView toAdToDoImage;

  @NonNull
  public final RecyclerView todoList;

  private ItemHomeTodoLayoutBinding(@NonNull FrameLayout root, @NonNull View goTodoList,
      @NonNull ImageView toAdToDoImage, @NonNull RecyclerView todoList) {
    this.root = root;
    this.goTodoList = goTodoList;
    this.toAdToDoImage = toAdToDoImage;
    this.todoList = todoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTodoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply, while the
    // returned root stays this layout's own view for bind.
    View root = inflater.inflate(R.layout.item_home_todo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTodoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.goTodoList;
      View goTodoList = rootView.findViewById(id);
      if (goTodoList == null) {
        break missingId;
      }

      id = R.id.toAdToDoImage;
      ImageView toAdToDoImage = rootView.findViewById(id);
      if (toAdToDoImage == null) {
        break missingId;
      }

      id = R.id.todoList;
      RecyclerView todoList = rootView.findViewById(id);
      if (todoList == null) {
        break missingId;
      }

      return new ItemHomeTodoLayoutBinding((FrameLayout) rootView, goTodoList, toAdToDoImage,
          todoList);
    }
    // Reached only by a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
