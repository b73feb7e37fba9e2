/*
 * Gives typed access to the window_my_room_pop layout: a ConstraintLayout root holding background
 * views, a content container, an empty-state image and a RecyclerView of rooms. Both inflate paths
 * end in bind. bind checks each child id in turn and builds an instance only when all are present.
 * The root is available from getRoot and also as rootLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WindowMyRoomPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so callers get only the base View API for it, as with topBg.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView emptyGroup;

  @NonNull
  public final RecyclerView roomsListView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View topBg;

  private WindowMyRoomPopBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView emptyGroup,
      @NonNull RecyclerView roomsListView, @NonNull ConstraintLayout rootLayout,
      @NonNull View topBg) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.contentLayout = contentLayout;
    this.emptyGroup = emptyGroup;
    this.roomsListView = roomsListView;
    this.rootLayout = rootLayout;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowMyRoomPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowMyRoomPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. The parent still supplies layout
    // parameters, and manual attachment below needs it to be non-null.
    View root = inflater.inflate(R.layout.window_my_room_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowMyRoomPopBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out here. The order of checks decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.bgView;
      // No cast is needed, because findViewById already returns View.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      ImageView emptyGroup = (ImageView) rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.roomsListView;
      // Must resolve to a RecyclerView, or the cast throws before the null check is reached.
      RecyclerView roomsListView = (RecyclerView) rootView.findViewById(id);
      if (roomsListView == null) {
        break missingId;
      }

      // Casting the root here, between lookups, does not change which ids are checked. It only
      // fails if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and rootLayout are the same instance.
      return new WindowMyRoomPopBinding((ConstraintLayout) rootView, bgView, contentLayout,
          emptyGroup, roomsListView, rootLayout, topBg);
    }
    // Example: if only topBg is absent, the four earlier lookups pass, id ends as R.id.topBg, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
