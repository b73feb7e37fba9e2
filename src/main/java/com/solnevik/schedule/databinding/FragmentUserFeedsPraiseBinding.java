/*
 * Binds the praise-feed layout, exposing its ConstraintLayout root, FeedsRecyclerView, empty-state
 * image and text, and SmartRefreshLayout. inflate turns R.layout.fragment_user_feeds_praise into a
 * view tree and forwards it to bind. bind checks four ids in sequence and constructs the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first absent
 * view, so no field is ever left null.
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
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FeedsRecyclerView;

public final class FragmentUserFeedsPraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedsRecyclerView frlList;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final SmartRefreshLayout smlLayout;

  @NonNull
  public final TextView tvEmpty;

  private FragmentUserFeedsPraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedsRecyclerView frlList, @NonNull ImageView ivEmpty,
      @NonNull SmartRefreshLayout smlLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.frlList = frlList;
    this.ivEmpty = ivEmpty;
    this.smlLayout = smlLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedsPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedsPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params from it. The root is
    // still returned, not the parent.
    View root = inflater.inflate(R.layout.fragment_user_feeds_praise, parent, false);
    // parent must not be null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedsPraiseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Recording id first means the break carries the failed view's id. With the first three
      // found and tv_empty missing, id is R.id.tv_empty.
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

      id = R.id.tv_empty;
      // tv_empty is looked up last, so a missing earlier view is reported even when this one is
      // also absent.
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. A root that is not a ConstraintLayout
      // raises ClassCastException here.
      return new FragmentUserFeedsPraiseBinding((ConstraintLayout) rootView, frlList, ivEmpty,
          smlLayout, tvEmpty);
    }
    // Converts the int id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
