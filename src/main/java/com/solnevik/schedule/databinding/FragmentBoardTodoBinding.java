/*
 * Gives typed access to the views of the fragment_board_todo layout: a list, an empty-state group
 * and surrounding controls. The inflate overloads inflate the layout and then pass the root to
 * bind, and bind can also wrap a root inflated elsewhere. bind resolves each required id in turn
 * and builds the binding only when every one resolves. Unlike the board layouts that expose a
 * panel field, this binding reaches the root only through getRoot().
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.BoardTodoTopGroup;
import com.solnevik.schedule.widgets.board.BoardMenuViewGroup;

public final class FragmentBoardTodoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView combackTodayImg;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one view shows or hides the whole empty state.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyTitleTv;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final BoardMenuViewGroup menuGroup;

  @NonNull
  public final RecyclerView rvTodoList;

  @NonNull
  public final BoardTodoTopGroup topCalendar;

  @NonNull
  public final View visitorCover;

  private FragmentBoardTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView combackTodayImg, @NonNull Group emptyGroup, @NonNull TextView emptyTitleTv,
      @NonNull ImageView ivAdd, @NonNull ImageView ivEmpty, @NonNull BoardMenuViewGroup menuGroup,
      @NonNull RecyclerView rvTodoList, @NonNull BoardTodoTopGroup topCalendar,
      @NonNull View visitorCover) {
    this.rootView = rootView;
    this.combackTodayImg = combackTodayImg;
    this.emptyGroup = emptyGroup;
    this.emptyTitleTv = emptyTitleTv;
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.menuGroup = menuGroup;
    this.rvTodoList = rvTodoList;
    this.topCalendar = topCalendar;
    this.visitorCover = visitorCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes the layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_board_todo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardTodoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    // Each lookup first stores its id, so a break reports the first absent view in order; if
    // combackTodayImg is found but emptyGroup is missing, emptyGroup is named.
    missingId: {
      id = R.id.combackTodayImg;
      ImageView combackTodayImg = rootView.findViewById(id);
      if (combackTodayImg == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyTitleTv;
      TextView emptyTitleTv = rootView.findViewById(id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      // The underscore ids here and below map to the camel-case fields ivAdd, ivEmpty and
      // rvTodoList; renaming an id in the layout also requires changing this lookup.
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      BoardMenuViewGroup menuGroup = rootView.findViewById(id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.rv_todo_list;
      RecyclerView rvTodoList = rootView.findViewById(id);
      if (rvTodoList == null) {
        break missingId;
      }

      id = R.id.topCalendar;
      BoardTodoTopGroup topCalendar = rootView.findViewById(id);
      if (topCalendar == null) {
        break missingId;
      }

      id = R.id.visitorCover;
      View visitorCover = rootView.findViewById(id);
      if (visitorCover == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root fails with ClassCastException
      // after all the id lookups have succeeded.
      return new FragmentBoardTodoBinding((ConstraintLayout) rootView, combackTodayImg, emptyGroup,
          emptyTitleTv, ivAdd, ivEmpty, menuGroup, rvTodoList, topCalendar, visitorCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
