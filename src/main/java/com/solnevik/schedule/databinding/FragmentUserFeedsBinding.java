/*
 * Keeps typed references to the user-feeds screen's ConstraintLayout root, its FeedsRecyclerView,
 * its empty-state image and its SmartRefreshLayout. inflate creates the tree from
 * R.layout.fragment_user_feeds and passes it to bind. bind resolves the three children in order
 * and either returns a fully populated binding or throws naming the first child it could not find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FeedsRecyclerView;

public final class FragmentUserFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedsRecyclerView frlList;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final SmartRefreshLayout smlLayout;

  private FragmentUserFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedsRecyclerView frlList, @NonNull ImageView ivEmpty,
      @NonNull SmartRefreshLayout smlLayout) {
    this.rootView = rootView;
    this.frlList = frlList;
    this.ivEmpty = ivEmpty;
    this.smlLayout = smlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done separately so bind receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_user_feeds, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup. If frl_list is found but sml_layout is not, id equals
      // R.id.sml_layout at the break.
      id = R.id.frl_list;
      FeedsRecyclerView frlList = rootView.findViewById(R.id.frl_list);
      if (frlList == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(R.id.iv_empty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.sml_layout;
      SmartRefreshLayout smlLayout = rootView.findViewById(R.id.sml_layout);
      if (smlLayout == null) {
        break missingId;
      }

      // Runs only once all three views were found. The cast fails with ClassCastException for a
      // root of any other type.
      return new FragmentUserFeedsBinding((ConstraintLayout) rootView, frlList, ivEmpty,
          smlLayout);
    }
    // getResourceName gives the readable name of the id, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
