package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class FragmentTodoListBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the exact view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView calendarView;

  @NonNull
  public final ImageView combackTodayImage;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references
   * in the layout.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvTodoList;

  @NonNull
  public final TextView selectTimeText;

  private FragmentTodoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView calendarView, @NonNull ImageView combackTodayImage,
      @NonNull Group emptyGroup, @NonNull TextView emptyTitleText, @NonNull ImageView ivAdd,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rvTodoList,
      @NonNull TextView selectTimeText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.combackTodayImage = combackTodayImage;
    this.emptyGroup = emptyGroup;
    this.emptyTitleText = emptyTitleText;
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.rvTodoList = rvTodoList;
    this.selectTimeText = selectTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, because the parent only
    // supplies layout params here. Had it been true, inflate would return the parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_todo_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves id naming the failed view. For
      // example, if calendar and combackTodayImg resolve but emptyGroup does not, id holds
      // R.id.emptyGroup when the block exits.
      id = R.id.calendar;
      // findViewById searches only rootView and its descendants, so ids reused by other layouts,
      // such as iv_empty, cannot match here.
      RecyclerView calendarView = rootView.findViewById(R.id.calendar);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.combackTodayImg;
      ImageView combackTodayImage = rootView.findViewById(R.id.combackTodayImg);
      if (combackTodayImage == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = rootView.findViewById(R.id.emptyGroup);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyTitleTv;
      TextView emptyTitleText = rootView.findViewById(R.id.emptyTitleTv);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(R.id.iv_empty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_todo_list;
      RecyclerView rvTodoList = rootView.findViewById(R.id.rv_todo_list);
      if (rvTodoList == null) {
        break missingId;
      }

      id = R.id.selectTimeTv;
      TextView selectTimeText = rootView.findViewById(R.id.selectTimeTv);
      if (selectTimeText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentTodoListBinding((ConstraintLayout) rootView, calendarView,
          combackTodayImage, emptyGroup, emptyTitleText, ivAdd, ivEmpty, rvTodoList,
          selectTimeText);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
