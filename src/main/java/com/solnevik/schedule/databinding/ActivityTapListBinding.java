/*
 * Gives typed access to the activity_tap_list layout: an empty-state image, a RecyclerView, a
 * SmartRefreshLayout and an SToolbar. The inflate overloads create the layout and pass its root to
 * bind. bind checks the four ids in order and builds the immutable binding only when all of them
 * are found. Otherwise it throws a NullPointerException that names the first missing id.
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
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityTapListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView tapList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SToolbar toolbar;

  private ActivityTapListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull RecyclerView tapList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SToolbar toolbar) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.tapList = tapList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_tap_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTapListBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // Only the first absent view is reported. If both rv_tap_list and stl_bar are missing, the
    // message names rv_tap_list, because it is checked earlier.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.rv_tap_list;
      RecyclerView tapList = rootView.findViewById(id);
      if (tapList == null) {
        break missingId;
      }

      // refreshLayout comes from the id srl_layout, and toolbar comes from stl_bar. The names in
      // the layout XML must match these.
      id = R.id.srl_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stl_bar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all four
      // lookups have passed.
      return new ActivityTapListBinding((ConstraintLayout) rootView, emptyImage, tapList,
          refreshLayout, toolbar);
    }
    // Reports the id that caused the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
