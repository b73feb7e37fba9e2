/*
 * Binds the dialog_focus_plan_todo_layout tree, whose root is a FrameLayout, to eight public typed
 * fields, one of which is that root itself. Both inflate overloads build the tree and pass its
 * root to bind. bind finds each other child by id and either returns a fully filled binding or
 * throws on the first id it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * Generated ViewBinding for dialog_focus_plan_todo_layout layout.
 */
public final class DialogFocusPlanTodoLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as rootFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * As a ConstraintLayout Group, setting its visibility also sets the visibility of the views it
   * references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  /**
   * Same object as rootView and getRoot(). bind takes it from the root instead of searching by id,
   * so the root needs no id in the layout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout todoCompleteContainer;

  @NonNull
  public final TextView tvTitle;

  private DialogFocusPlanTodoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group emptyGroup,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull RecyclerView list,
      @NonNull FrameLayout rootFrame, @NonNull FrameLayout todoCompleteContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyGroup = emptyGroup;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.list = list;
    this.rootFrame = rootFrame;
    this.todoCompleteContainer = todoCompleteContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusPlanTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusPlanTodoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and with attachToParent true it must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_focus_plan_todo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusPlanTodoLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = (Group) rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = (ImageView) rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it has no null check and leaves id
      // unchanged; a wrong root class fails here with ClassCastException, not with the missing-id
      // error.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.todoCompleteContainer;
      FrameLayout todoCompleteContainer = (FrameLayout) rootView.findViewById(id);
      if (todoCompleteContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootFrame both receive the same FrameLayout.
      return new DialogFocusPlanTodoLayoutBinding((FrameLayout) rootView, contentLayout, emptyGroup,
          emptyImage, emptyText, list, rootFrame, todoCompleteContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
