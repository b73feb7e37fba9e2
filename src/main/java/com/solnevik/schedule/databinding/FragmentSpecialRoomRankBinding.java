/*
 * Binds the fragment_special_room_rank layout to a RecyclerView field and a FrameLayout field
 * under a ConstraintLayout root. The inflate overloads hand the inflated root to bind. bind looks
 * up both IDs in order and throws NullPointerException naming the first one absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class FragmentSpecialRoomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final FrameLayout stateView;

  private FragmentSpecialRoomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recy, @NonNull FrameLayout stateView) {
    this.rootView = rootView;
    this.recy = recy;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is done below, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_special_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialRoomRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the ID that failed. If recy is missing,
    // stateView is never searched.
    missingId: {
      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.stateView;
      FrameLayout stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout's root is not a ConstraintLayout.
      return new FragmentSpecialRoomRankBinding((ConstraintLayout) rootView, recy, stateView);
    }
    // Example: recy is found but stateView is absent. id holds R.id.stateView, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
