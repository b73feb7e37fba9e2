/*
 * Binds the fragment_study_room layout to its ConstraintLayout root and one ViewPager2 child. Both
 * inflate overloads pass the inflated root to bind. bind casts the root first, then looks up
 * vp_study_room, throwing NullPointerException with that ID's name if it is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;

public final class FragmentStudyRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ViewPager2 vpStudyRoom;

  private FragmentStudyRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView_, @NonNull ViewPager2 vpStudyRoom) {
    this.rootView = rootView;
    this.rootView_ = rootView_;
    this.vpStudyRoom = vpStudyRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_study_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when vp_study_room is missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.vp_study_room;
      ViewPager2 vpStudyRoom = rootView.findViewById(id);
      if (vpStudyRoom == null) {
        break missingId;
      }

      return new FragmentStudyRoomBinding((ConstraintLayout) rootView, rootView_, vpStudyRoom);
    }
    // id is assigned only just before the single lookup, so whenever this line runs the message
    // names vp_study_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
