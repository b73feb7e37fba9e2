/*
 * Binds the sign-in park screen: a ConstraintLayout root holding a segment tab layout, a
 * ViewPager2, dividers, a top space, and several images, each paired with a separate view used as
 * its click area. The inflate methods inflate the layout and call bind. bind finds each child by
 * id in a fixed order and throws a NullPointerException naming the first required id that is
 * missing. The root is stored both as the private root and as the public contentLayout field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;
import com.solnevik.schedule.R;

public final class ActivityParkOfSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final View listImageClickArea;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView signInAnalysisImage;

  @NonNull
  public final View signInAnalysisImageClickArea;

  @NonNull
  public final View signInLevelClickArea;

  @NonNull
  public final ImageView signInLevelImage;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final ViewPager2 viewPagerChild;

  private ActivityParkOfSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull View divider, @NonNull View secondDivider,
      @NonNull ImageView listImage, @NonNull View listImageClickArea,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView signInAnalysisImage,
      @NonNull View signInAnalysisImageClickArea, @NonNull View signInLevelClickArea,
      @NonNull ImageView signInLevelImage, @NonNull SegmentTabLayout tabLayout,
      @NonNull Space topSpace, @NonNull ViewPager2 viewPagerChild) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.divider = divider;
    this.secondDivider = secondDivider;
    this.listImage = listImage;
    this.listImageClickArea = listImageClickArea;
    this.contentLayout = contentLayout;
    this.signInAnalysisImage = signInAnalysisImage;
    this.signInAnalysisImageClickArea = signInAnalysisImageClickArea;
    this.signInLevelClickArea = signInLevelClickArea;
    this.signInLevelImage = signInLevelImage;
    this.tabLayout = tabLayout;
    this.topSpace = topSpace;
    this.viewPagerChild = viewPagerChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkOfSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkOfSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root, which bind
    // expects; attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_park_of_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkOfSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order of the constructor's arguments, so if several views are absent,
    // only the first in this order is named.
    missingId: {
      id = R.id.bottomImage;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // divider1 is bound to the field secondDivider; a null result reports divider1 in the
      // message.
      id = R.id.divider1;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.listImage;
      ImageView listImage = rootView.findViewById(id);
      if (listImage == null) {
        break missingId;
      }

      id = R.id.listImageClickArea;
      View listImageClickArea = rootView.findViewById(id);
      if (listImageClickArea == null) {
        break missingId;
      }

      // The root is reused as contentLayout without a lookup, so it needs no null check; a
      // non-ConstraintLayout root throws ClassCastException here, before the remaining ids are
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.signInAnalysisImage;
      ImageView signInAnalysisImage = rootView.findViewById(id);
      if (signInAnalysisImage == null) {
        break missingId;
      }

      id = R.id.signInAnalysisImageClickArea;
      View signInAnalysisImageClickArea = rootView.findViewById(id);
      if (signInAnalysisImageClickArea == null) {
        break missingId;
      }

      id = R.id.signInLevelClickArea;
      View signInLevelClickArea = rootView.findViewById(id);
      if (signInLevelClickArea == null) {
        break missingId;
      }

      id = R.id.signInLevelImage;
      ImageView signInLevelImage = rootView.findViewById(id);
      if (signInLevelImage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SegmentTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.viewPagerChild;
      ViewPager2 viewPagerChild = rootView.findViewById(id);
      if (viewPagerChild == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point, so each @NonNull field receives a real
      // view; rootView and contentLayout are the same object.
      return new ActivityParkOfSignBinding((ConstraintLayout) rootView, bottomImage, divider,
          secondDivider, listImage, listImageClickArea, contentLayout, signInAnalysisImage,
          signInAnalysisImageClickArea, signInLevelClickArea, signInLevelImage, tabLayout, topSpace,
          viewPagerChild);
    }
    // getResourceName maps the int id back to its name, so a missing viewPagerChild gives a
    // message ending in id/viewPagerChild.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
