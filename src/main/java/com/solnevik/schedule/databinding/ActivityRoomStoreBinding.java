/*
 * Maps the views of the activity_room_store layout onto typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind resolves each required ID in turn and creates the holder only when every one is found;
 * otherwise it throws, naming the first absent ID. getRoot returns the top ConstraintLayout, which
 * is the same object stored in rootContainer.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.EasyGuideView;

/**
 * Instances come only from bind, so every public field is non-null and points into the tree
 * returned by getRoot.
 */
public final class ActivityRoomStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final View dressTop;

  @NonNull
  public final EasyGuideView guideView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final FrameLayout loadingCoverLayout;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView titleRecyclerView;

  @NonNull
  public final View topBg;

  @NonNull
  public final Space topStateBarHeight;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRoomStoreBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView coinTv,
      @NonNull TextView diamondTv, @NonNull View dressTop, @NonNull EasyGuideView guideView,
      @NonNull ImageView ivToolbarBack, @NonNull FrameLayout loadingCoverLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView titleRecyclerView,
      @NonNull View topBg, @NonNull Space topStateBarHeight, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.coinTv = coinTv;
    this.diamondTv = diamondTv;
    this.dressTop = dressTop;
    this.guideView = guideView;
    this.ivToolbarBack = ivToolbarBack;
    this.loadingCoverLayout = loadingCoverLayout;
    this.rootContainer = rootContainer;
    this.titleRecyclerView = titleRecyclerView;
    this.topBg = topBg;
    this.topStateBarHeight = topStateBarHeight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRoomStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // that parent without adding the view; attaching then happens once, below. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_room_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomStoreBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup either continues or breaks out of this labeled block; reaching the return inside
    // means all eleven views resolved. Example: if dressTop is absent, id is R.id.dressTop at the
    // break and the exception names that entry.
    missingId: {
      id = R.id.coinTv;
      TextView coinTv = (TextView) rootView.findViewById(id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.diamondTv;
      TextView diamondTv = (TextView) rootView.findViewById(id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.dressTop;
      View dressTop = rootView.findViewById(id);
      if (dressTop == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = (EasyGuideView) rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = (ImageView) rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.loadingCoverLayout;
      FrameLayout loadingCoverLayout = (FrameLayout) rootView.findViewById(id);
      if (loadingCoverLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException, not the missing-view exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleRecyclerView;
      RecyclerView titleRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = (Space) rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRoomStoreBinding((ConstraintLayout) rootView, coinTv, diamondTv, dressTop,
          guideView, ivToolbarBack, loadingCoverLayout, rootContainer, titleRecyclerView, topBg,
          topStateBarHeight, viewPager);
    }
    // Turns the numeric ID into a full name of the form package:id/entry for the message; an ID
    // unknown to these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
