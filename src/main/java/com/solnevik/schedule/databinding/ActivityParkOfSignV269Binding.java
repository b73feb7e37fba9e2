/*
 * Binds the views of the activity_park_of_sign_v269 layout to sixteen typed final fields. Either
 * inflate overload builds the tree from that layout and passes its root to bind. bind looks up
 * fifteen children by id in a fixed order and stops at the first one absent, reporting its
 * resource name. The sixteenth field, contentLayout, is the root itself, so after construction
 * contentLayout and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.EasyGuideView;

public final class ActivityParkOfSignV269Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addSignInImage;

  @NonNull
  public final EasyGuideView guideView;

  @NonNull
  public final ImageView vipNumberIcon;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarSure;

  /**
   * Not a child view: bind fills it with the root itself, cast to ConstraintLayout, without any id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Both click areas are plain Views because bind does not cast them, so any view type with these
   * ids passes the check.
   */
  @NonNull
  public final View signClickArea;

  @NonNull
  public final View signGroupClickArea;

  @NonNull
  public final TextView signParkTv;

  @NonNull
  public final ImageView tips;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space topStateBarHeight;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityParkOfSignV269Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addSignInImage, @NonNull EasyGuideView guideView,
      @NonNull ImageView vipNumberIcon, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarSure, @NonNull ConstraintLayout contentLayout,
      @NonNull View signClickArea, @NonNull View signGroupClickArea, @NonNull TextView signParkTv,
      @NonNull ImageView tips, @NonNull ImageView titleBg, @NonNull ConstraintLayout toolbar,
      @NonNull Space topSpace, @NonNull Space topStateBarHeight, @NonNull TextView tvToolbarTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addSignInImage = addSignInImage;
    this.guideView = guideView;
    this.vipNumberIcon = vipNumberIcon;
    this.toolbarBack = toolbarBack;
    this.toolbarSure = toolbarSure;
    this.contentLayout = contentLayout;
    this.signClickArea = signClickArea;
    this.signGroupClickArea = signGroupClickArea;
    this.signParkTv = signParkTv;
    this.tips = tips;
    this.titleBg = titleBg;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.topStateBarHeight = topStateBarHeight;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkOfSignV269Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkOfSignV269Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached explicitly below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_park_of_sign_v269, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkOfSignV269Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the failing id; the return at the end
    // runs only after all fifteen lookups succeed.
    missingId: {
      // Field and id names differ here and below: addSignInImage is found under addNewSignInImage,
      // and vipNumberIcon under iv_number_vip, so renaming an id in the layout means editing the
      // matching line.
      id = R.id.addNewSignInImage;
      ImageView addSignInImage = (ImageView) rootView.findViewById(id);
      if (addSignInImage == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = (EasyGuideView) rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iv_number_vip;
      ImageView vipNumberIcon = (ImageView) rootView.findViewById(id);
      if (vipNumberIcon == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView toolbarBack = (ImageView) rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView toolbarSure = (ImageView) rootView.findViewById(id);
      if (toolbarSure == null) {
        break missingId;
      }

      // The cast sits after the first five lookups, so a missing one of those is still reported
      // first, but from here on a root that is not a ConstraintLayout throws ClassCastException
      // before any later missing view is reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.signClickArea;
      View signClickArea = rootView.findViewById(id);
      if (signClickArea == null) {
        break missingId;
      }

      id = R.id.signGroupClickArea;
      View signGroupClickArea = rootView.findViewById(id);
      if (signGroupClickArea == null) {
        break missingId;
      }

      id = R.id.signParkTv;
      TextView signParkTv = (TextView) rootView.findViewById(id);
      if (signParkTv == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageView tips = (ImageView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = (ImageView) rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      // This is a nested ConstraintLayout found by id, distinct from the root held in
      // contentLayout.
      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = (Space) rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = (TextView) rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A child that has this id but is not a ViewPager2 throws ClassCastException here rather
      // than being reported as missing.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as contentLayout, so the two
      // arguments are the same reference.
      return new ActivityParkOfSignV269Binding((ConstraintLayout) rootView, addSignInImage,
          guideView, vipNumberIcon, toolbarBack, toolbarSure, contentLayout, signClickArea,
          signGroupClickArea, signParkTv, tips, titleBg, toolbar, topSpace, topStateBarHeight,
          tvToolbarTitle, viewPager);
    }
    // For example, if viewPager is absent, id still holds R.id.viewPager, and the message ends
    // with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
