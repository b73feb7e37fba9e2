/*
 * Wraps the fragment_feeds_msg layout, a ConstraintLayout root holding an ImageView, a
 * RecyclerView and a SmartRefreshLayout, as final public fields. inflate builds the tree,
 * optionally adds it to a parent and hands it to bind. bind resolves the three ids in order and
 * throws on the first one that is absent, so a binding it returns never has a null field.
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

public final class FragmentFeedsMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smlLayout;

  private FragmentFeedsMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smlLayout) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rvList = rvList;
    this.smlLayout = smlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedsMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done by addView below, so
    // bind receives the layout root and not the parent. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_feeds_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedsMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Example: if iv_empty and rv_list are found but sml_layout is not, id still holds
    // R.id.sml_layout when the block is left. The exception message then ends with that id's
    // resource name, in package:type/entry form.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sml_layout;
      SmartRefreshLayout smlLayout = rootView.findViewById(id);
      if (smlLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a view that is not a ConstraintLayout.
      return new FragmentFeedsMsgBinding((ConstraintLayout) rootView, ivEmpty, rvList, smlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
