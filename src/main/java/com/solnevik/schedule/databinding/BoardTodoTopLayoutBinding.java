/*
 * Gives typed access to the views of the board_todo_top_layout, whose root is a MotionLayout. The
 * inflate overloads create the tree and pass its root to bind. bind resolves eleven child ids in a
 * fixed order, casts the root once, and returns an instance whose fields are all non-null or
 * throws naming the first missing id. Several fields are typed only as View, so callers get no
 * narrower type for them.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.board.BoardActivityView;
import com.solnevik.schedule.widgets.board.BoardTodoCalendarView;

public final class BoardTodoTopLayoutBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so getRoot() and the layout field expose the motion API without a
   * further cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final BoardActivityView activityTipsImage;

  /**
   * Same object as rootView; bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final MotionLayout layout;

  @NonNull
  public final BoardTodoCalendarView calendarView;

  /**
   * Typed only as View, so the binding places no class requirement on it beyond being a view.
   */
  @NonNull
  public final View calendarCover;

  @NonNull
  public final View clickArea;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final Space dividerSpace;

  @NonNull
  public final View dragView;

  @NonNull
  public final ImageView shadowView;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView weekTv;

  private BoardTodoTopLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull BoardActivityView activityTipsImage, @NonNull MotionLayout layout,
      @NonNull BoardTodoCalendarView calendarView, @NonNull View calendarCover,
      @NonNull View clickArea, @NonNull TextView dayTv, @NonNull TextView detailTv,
      @NonNull Space dividerSpace, @NonNull View dragView, @NonNull ImageView shadowView,
      @NonNull View topBg, @NonNull TextView weekTv) {
    this.rootView = rootView;
    this.activityTipsImage = activityTipsImage;
    this.layout = layout;
    this.calendarView = calendarView;
    this.calendarCover = calendarCover;
    this.clickArea = clickArea;
    this.dayTv = dayTv;
    this.detailTv = detailTv;
    this.dividerSpace = dividerSpace;
    this.dragView = dragView;
    this.shadowView = shadowView;
    this.topBg = topBg;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardTodoTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardTodoTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.board_todo_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardTodoTopLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.activityTipsImage;
      BoardActivityView activityTipsImage = rootView.findViewById(id);
      if (activityTipsImage == null) {
        break missingId;
      }

      // The cast to MotionLayout happens after activityTipsImage is found; a root of another type
      // throws ClassCastException at this point.
      MotionLayout layout = (MotionLayout) rootView;

      // The id is calendar while the field is calendarView; the lookup uses the id name.
      id = R.id.calendar;
      BoardTodoCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendarCover;
      View calendarCover = rootView.findViewById(id);
      if (calendarCover == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.detailTv;
      TextView detailTv = rootView.findViewById(id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.dividerSpace;
      // The declared class is the androidx.legacy Space, so a view with this id of another class
      // fails the cast inside findViewById rather than the null check.
      Space dividerSpace = rootView.findViewById(id);
      if (dividerSpace == null) {
        break missingId;
      }

      id = R.id.dragView;
      View dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ImageView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.weekTv;
      TextView weekTv = rootView.findViewById(id);
      if (weekTv == null) {
        break missingId;
      }

      return new BoardTodoTopLayoutBinding((MotionLayout) rootView, activityTipsImage, layout,
          calendarView, calendarCover, clickArea, dayTv, detailTv, dividerSpace, dragView,
          shadowView, topBg, weekTv);
    }
    // Builds the message from the id of the last lookup attempted, which is the first missing one;
    // with dayTv and weekTv both absent, dayTv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
