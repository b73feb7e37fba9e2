/*
 * Binds the item_collect_room_layout row, a ConstraintLayout with a number text and a
 * MusicScrollLayout held as roomNameTv. bind requires both children and exposes the root twice, as
 * getRoot and as itemView. If a child is absent, it throws NullPointerException naming that
 * child's resource ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.activities.videoCapture.MusicScrollLayout;

public final class ItemCollectRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final MusicScrollLayout roomNameTv;

  @NonNull
  public final ConstraintLayout itemView;

  private ItemCollectRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView numberTv, @NonNull MusicScrollLayout roomNameTv,
      @NonNull ConstraintLayout itemView) {
    this.rootView = rootView;
    this.numberTv = numberTv;
    this.roomNameTv = roomNameTv;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching keeps the returned view as the layout root, which is what
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.item_collect_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectRoomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the two children are checked by ID; the root is taken as given, so only they can
    // trigger the missing-view exception.
    missingId: {
      id = R.id.numberTv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.roomNameTv;
      MusicScrollLayout roomNameTv = rootView.findViewById(id);
      if (roomNameTv == null) {
        break missingId;
      }

      // itemView and rootView refer to the same ConstraintLayout; a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      return new ItemCollectRoomLayoutBinding((ConstraintLayout) rootView, numberTv, roomNameTv,
          itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
