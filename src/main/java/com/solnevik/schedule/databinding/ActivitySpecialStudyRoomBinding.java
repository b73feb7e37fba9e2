/*
 * Holds typed references to the special study room screen's views: an app bar, a search field with
 * a clear icon, a tab layout, a pager and two included layouts wrapped in their own bindings. The
 * inflate overloads build the layout and pass its root to bind. bind resolves each required child
 * by ID and then calls the private constructor; a missing child ends in an exception that names
 * its ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.solnevik.schedule.R;

public final class ActivitySpecialStudyRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText etSearchRoom;

  @NonNull
  public final FrameLayout flMineContainer;

  @NonNull
  public final SlidingTabLayout flTab;

  @NonNull
  public final ImageView ivClear;

  /**
   * This is a binding for the included layout under R.id.layout_mine, not the view itself; that
   * layout's children are reached through this object.
   */
  @NonNull
  public final ItemSpecialClassRoomSelfAdapterBinding layoutMine;

  @NonNull
  public final LayoutToolbarSpecialRoomBinding tlTitle;

  /**
   * This is the androidx.viewpager ViewPager rather than ViewPager2, so it takes a PagerAdapter.
   */
  @NonNull
  public final ViewPager vpPager;

  private ActivitySpecialStudyRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText etSearchRoom,
      @NonNull FrameLayout flMineContainer, @NonNull SlidingTabLayout flTab,
      @NonNull ImageView ivClear, @NonNull ItemSpecialClassRoomSelfAdapterBinding layoutMine,
      @NonNull LayoutToolbarSpecialRoomBinding tlTitle, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etSearchRoom = etSearchRoom;
    this.flMineContainer = flMineContainer;
    this.flTab = flTab;
    this.ivClear = ivClear;
    this.layoutMine = layoutMine;
    this.tlTitle = tlTitle;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialStudyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialStudyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; if attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_special_study_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialStudyRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves the failing ID in id for the
    // message below. Lookups run in the listed order, and the first absent view is the one
    // reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_search_room;
      EditText etSearchRoom = rootView.findViewById(id);
      if (etSearchRoom == null) {
        break missingId;
      }

      id = R.id.fl_mine_container;
      FrameLayout flMineContainer = rootView.findViewById(id);
      if (flMineContainer == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      SlidingTabLayout flTab = rootView.findViewById(id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_mine;
      View layoutMine = rootView.findViewById(id);
      if (layoutMine == null) {
        break missingId;
      }
      // Wrapping here means that a view missing inside the included layout is reported by that
      // binding's bind before tl_title and vp_pager are looked up.
      ItemSpecialClassRoomSelfAdapterBinding binding_layoutMine =
          ItemSpecialClassRoomSelfAdapterBinding.bind(layoutMine);

      id = R.id.tl_title;
      View tlTitle = rootView.findViewById(id);
      if (tlTitle == null) {
        break missingId;
      }
      LayoutToolbarSpecialRoomBinding binding_tlTitle = LayoutToolbarSpecialRoomBinding.bind(tlTitle);

      id = R.id.vp_pager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type raises
      // ClassCastException.
      return new ActivitySpecialStudyRoomBinding((ConstraintLayout) rootView, appBar, etSearchRoom,
          flMineContainer, flTab, ivClear, binding_layoutMine, binding_tlTitle, vpPager);
    }
    // getResourceName yields the full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
