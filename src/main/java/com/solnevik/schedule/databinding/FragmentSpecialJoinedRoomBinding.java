/*
 * Binds the fragment_special_joined_room layout to three typed fields: an ImageView, a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads end in bind. bind looks up the
 * three IDs in order and calls the private constructor only if all are present. Otherwise it
 * throws NullPointerException naming the first missing ID. The root must be a ConstraintLayout.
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

public final class FragmentSpecialJoinedRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSpecialEmpty;

  @NonNull
  public final RecyclerView rvSpecialList;

  @NonNull
  public final SmartRefreshLayout smlLayout;

  private FragmentSpecialJoinedRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSpecialEmpty, @NonNull RecyclerView rvSpecialList,
      @NonNull SmartRefreshLayout smlLayout) {
    this.rootView = rootView;
    this.ivSpecialEmpty = ivSpecialEmpty;
    this.rvSpecialList = rvSpecialList;
    this.smlLayout = smlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialJoinedRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialJoinedRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. Attaching is done
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_special_joined_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialJoinedRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves the ID of the first view
    // not found.
    missingId: {
      id = R.id.iv_special_empty;
      ImageView ivSpecialEmpty = rootView.findViewById(id);
      if (ivSpecialEmpty == null) {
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

      // The root cast happens only after all three lookups. A missing child is therefore reported
      // before a root of the wrong type causes ClassCastException.
      return new FragmentSpecialJoinedRoomBinding((ConstraintLayout) rootView, ivSpecialEmpty,
          rvSpecialList, smlLayout);
    }
    // Example: iv_special_empty and rv_special_list are found but sml_layout is not. The message
    // then names sml_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
