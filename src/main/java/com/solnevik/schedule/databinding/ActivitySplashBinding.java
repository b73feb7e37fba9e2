/*
 * Holds typed references to the splash screen's views: countdown name, day and target-time texts,
 * a custom splash image, a constraint Group, an ad container, a logo and a recommendation text.
 * The inflate overloads build the layout and hand its root to bind. bind resolves each required
 * child by ID and passes them to the private constructor. If a child is missing, it throws with
 * the ID of the first one it could not find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownNameTv;

  /**
   * This is a ConstraintLayout Group, which sets visibility for all the views it references as one
   * unit; which views those are is set in the layout, not here.
   */
  @NonNull
  public final Group customSplashGroup;

  @NonNull
  public final ImageView customSplashImage;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This is the same object as rootView; it is taken from the root itself rather than looked up,
   * so no missing-ID check applies to it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView targetTimeTv;

  @NonNull
  public final TextView tvRecommend;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownNameTv, @NonNull Group customSplashGroup,
      @NonNull ImageView customSplashImage, @NonNull TextView daysTv,
      @NonNull FrameLayout flAd, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView targetTimeTv,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.countDownNameTv = countDownNameTv;
    this.customSplashGroup = customSplashGroup;
    this.customSplashImage = customSplashImage;
    this.daysTv = daysTv;
    this.flAd = flAd;
    this.ivLogo = ivLogo;
    this.rootLayout = rootLayout;
    this.targetTimeTv = targetTimeTv;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned; attachToParent set to true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.countDownNameTv;
      TextView countDownNameTv = rootView.findViewById(id);
      if (countDownNameTv == null) {
        break missingId;
      }

      id = R.id.customSplashGroup;
      Group customSplashGroup = rootView.findViewById(id);
      if (customSplashGroup == null) {
        break missingId;
      }

      id = R.id.customSplashImage;
      ImageView customSplashImage = rootView.findViewById(id);
      if (customSplashImage == null) {
        break missingId;
      }

      id = R.id.daysTv;
      TextView daysTv = rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root is cast directly; a root of another type throws ClassCastException here, before
      // targetTimeTv and tvRecommend are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.targetTimeTv;
      TextView targetTimeTv = rootView.findViewById(id);
      if (targetTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, countDownNameTv,
          customSplashGroup, customSplashImage, daysTv, flAd, ivLogo, rootLayout, targetTimeTv,
          tvRecommend);
    }
    // Resolves the stored ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
