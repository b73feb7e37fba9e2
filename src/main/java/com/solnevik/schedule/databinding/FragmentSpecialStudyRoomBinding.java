/*
 * Binds the fragment_special_study_room layout to an ImageView, a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks the three IDs in the listed order and builds the object only if all are found. Otherwise
 * it throws NullPointerException naming the first missing ID.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class FragmentSpecialStudyRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final RecyclerView rvSpecialList;

  @NonNull
  public final SmartRefreshLayout smlLayout;

  private FragmentSpecialStudyRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull RecyclerView rvSpecialList,
      @NonNull SmartRefreshLayout smlLayout) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.rvSpecialList = rvSpecialList;
    this.smlLayout = smlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialStudyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialStudyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent supplies only layout params. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_special_study_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialStudyRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the first view not found.
    missingId: {
      id = R.id.emptyImageView;
      // The found view is cast to ImageView, so a view of another class under this ID throws
      // ClassCastException.
      ImageView emptyImageView = rootView.findViewById(id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.rv_special_list;
      RecyclerView rvSpecialList = rootView.findViewById(id);
      if (rvSpecialList == null) {
        break missingId;
      }

      id = R.id.sml_layout;
      SmartRefreshLayout smlLayout = rootView.findViewById(id);
      if (smlLayout == null) {
        break missingId;
      }

      // All three children are non-null here. The root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentSpecialStudyRoomBinding((ConstraintLayout) rootView, emptyImageView,
          rvSpecialList, smlLayout);
    }
    // Example: emptyImageView is found but rv_special_list is absent. The message names
    // rv_special_list, and sml_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
