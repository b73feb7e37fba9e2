/*
 * Binds the main-screen layout, R.layout.activity_main, to typed references. inflate builds the
 * tree, and bind looks up eight required child views by id before the private constructor stores
 * them with the root. The root is a ConstraintLayout and is also exposed as rootLayout, so
 * getRoot() and rootLayout refer to one object. A missing child stops binding with a
 * NullPointerException naming its resource.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CountDownView;
import com.solnevik.schedule.widgets.CustomTabView;
import com.solnevik.schedule.widgets.EasyGuideView;
import com.solnevik.schedule.widgets.ad.MainPageAdView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityBanner;

  @NonNull
  public final FrameLayout bannerWrapper;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final EasyGuideView guideView;

  @NonNull
  public final MainPageAdView mpvAdView;

  /**
   * Same object as rootView rather than a separate child, so a change made through either
   * reference affects one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTabView tabView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityBanner, @NonNull FrameLayout bannerWrapper,
      @NonNull ImageView close, @NonNull CountDownView countDownView,
      @NonNull EasyGuideView guideView, @NonNull MainPageAdView mpvAdView,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomTabView tabView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.activityBanner = activityBanner;
    this.bannerWrapper = bannerWrapper;
    this.close = close;
    this.countDownView = countDownView;
    this.guideView = guideView;
    this.mpvAdView = mpvAdView;
    this.rootLayout = rootLayout;
    this.tabView = tabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params. The optional addView
    // runs before bind, so a bind failure leaves the root already attached.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the error path with id still set to the missing view. For
    // example, if guideView is absent, id ends as R.id.guideView, and the constructor is never
    // reached.
    missingId: {
      id = R.id.activityBanner;
      ImageView activityBanner = (ImageView) rootView.findViewById(id);
      if (activityBanner == null) {
        break missingId;
      }

      id = R.id.bannerWrapper;
      FrameLayout bannerWrapper = (FrameLayout) rootView.findViewById(id);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountDownView countDownView = (CountDownView) rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = (EasyGuideView) rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.mpv_ad_view;
      MainPageAdView mpvAdView = (MainPageAdView) rootView.findViewById(id);
      if (mpvAdView == null) {
        break missingId;
      }

      // The root itself is taken as rootLayout, with no lookup and no null check. id is left
      // unchanged, so a later failure still reports the id of tabView or viewPager rather than
      // this view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tabView;
      CustomTabView tabView = (CustomTabView) rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A view with this id that is not a ViewPager2 throws ClassCastException instead of the
      // missing-id exception.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, once for rootView and once as rootLayout, which is why both
      // fields hold the same reference.
      return new ActivityMainBinding((ConstraintLayout) rootView, activityBanner, bannerWrapper,
          close, countDownView, guideView, mpvAdView, rootLayout, tabView, viewPager);
    }
    // Maps the failing id to its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
