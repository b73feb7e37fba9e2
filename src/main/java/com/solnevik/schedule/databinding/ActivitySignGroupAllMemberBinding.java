/*
 * Holds typed references to the eight child views of the activity_sign_group_all_member layout,
 * including a RecyclerView inside a SmartRefreshLayout. Both inflate overloads build the layout
 * and pass its root to bind. bind finds each child by id in a fixed order and casts it, stopping
 * at the first missing one and throwing with that id's name. The private constructor runs only
 * after every lookup and the root cast to ConstraintLayout succeed.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class ActivitySignGroupAllMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView titleTv;

  /**
   * Despite its name, this is a ConstraintLayout found by id inside the root. It is a separate
   * view from rootLayout.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Space topStateBarHeight;

  /**
   * Private, so instances come only from bind. It only stores references that bind has already
   * checked for null.
   */
  private ActivitySignGroupAllMemberBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView deleteTv, @NonNull ImageView ivToolbarBack, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView titleBg,
      @NonNull TextView titleTv, @NonNull ConstraintLayout toolbar,
      @NonNull Space topStateBarHeight) {
    this.rootLayout = rootLayout;
    this.deleteTv = deleteTv;
    this.ivToolbarBack = ivToolbarBack;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.titleBg = titleBg;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.topStateBarHeight = topStateBarHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySignGroupAllMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes get no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignGroupAllMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent; the parent only supplies layout params, and
    // attaching happens below with addView, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_sign_group_all_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignGroupAllMemberBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      // Lookups follow field order, and findViewById searches the root and all descendants,
      // returning the first view with each id.
      id = R.id.deleteTv;
      TextView deleteTv = (TextView) rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = (ImageView) rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must be a SmartRefreshLayout or a subclass; any other type
      // fails this cast with ClassCastException instead of the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = (ImageView) rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = (Space) rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      // The root is cast only here, after all eight children were found, so a missing child is
      // reported before a root that is not a ConstraintLayout.
      return new ActivitySignGroupAllMemberBinding((ConstraintLayout) rootView, deleteTv,
          ivToolbarBack, list, refreshLayout, titleBg, titleTv, toolbar, topStateBarHeight);
    }
    // Only reached by a break, so id holds the first missing view. For example, if deleteTv and
    // ivToolbarBack exist but list does not, id is R.id.list and the name ends in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
