/*
 * Binds the activity_class_room layout: a ConstraintLayout root containing an error layout, a seat
 * RecyclerView, a second ConstraintLayout and StudyRoom header and bottom views. Either inflate
 * overload builds the tree and passes it to bind, which looks up the five children in field order
 * and throws naming the first missing id. The private constructor only stores what bind found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.room.StudyRoomBottomView;
import com.solnevik.schedule.widgets.room.StudyRoomHeaderView;

public final class ActivityClassRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final RecyclerView seatList;

  /**
   * A separate child found under R.id.root_room, not the binding root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootRoom;

  /**
   * Bound from R.id.srb_bottom; headerView comes from R.id.srv_header and seatList from
   * R.id.rl_seat.
   */
  @NonNull
  public final StudyRoomBottomView bottomBar;

  @NonNull
  public final StudyRoomHeaderView headerView;

  private ActivityClassRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorLayout, @NonNull RecyclerView seatList,
      @NonNull ConstraintLayout rootRoom, @NonNull StudyRoomBottomView bottomBar,
      @NonNull StudyRoomHeaderView headerView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.seatList = seatList;
    this.rootRoom = rootRoom;
    this.bottomBar = bottomBar;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the root to it; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_class_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassRoomBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id, so only one missing
    // view is reported even when several are absent.
    missingId: {
      id = R.id.clError;
      ConstraintLayout errorLayout = (ConstraintLayout) rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.rl_seat;
      RecyclerView seatList = (RecyclerView) rootView.findViewById(id);
      if (seatList == null) {
        break missingId;
      }

      id = R.id.root_room;
      ConstraintLayout rootRoom = (ConstraintLayout) rootView.findViewById(id);
      if (rootRoom == null) {
        break missingId;
      }

      id = R.id.srb_bottom;
      StudyRoomBottomView bottomBar = (StudyRoomBottomView) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.srv_header;
      StudyRoomHeaderView headerView = (StudyRoomHeaderView) rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      // The root cast follows all five lookups, so a missing child is reported before a wrong root
      // type would be.
      return new ActivityClassRoomBinding((ConstraintLayout) rootView, errorLayout, seatList,
          rootRoom, bottomBar, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
