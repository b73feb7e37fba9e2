/*
 * Binds the activity_identify_picture layout, keeping sixteen child views plus the
 * ConstraintLayout root as final fields. These are four corner images, three text flags, three
 * LoadingImageView instances, an SVGAImageView, the main picture, a bottom layout, a toolbar and
 * two plain views. inflate builds the tree and hands the root to bind, which resolves every ID in
 * a fixed order and stops at the first one absent. A binding is only ever built with all sixteen
 * found, so none of its fields is null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingImageView;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityIdentifyPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView bottomLeftIv;

  @NonNull
  public final ImageView bottomRightIv;

  @NonNull
  public final TextView flag1;

  @NonNull
  public final TextView flag2;

  @NonNull
  public final TextView flag3;

  @NonNull
  public final LoadingImageView load1;

  @NonNull
  public final LoadingImageView load2;

  @NonNull
  public final LoadingImageView load3;

  @NonNull
  public final SVGAImageView loadingView;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final ImageView topLeftIv;

  @NonNull
  public final ImageView topRightIv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; bind looks it up
   * without casting.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way a binding is made, which is what keeps every field non-null.
   */
  private ActivityIdentifyPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView bottomLeftIv,
      @NonNull ImageView bottomRightIv, @NonNull TextView flag1, @NonNull TextView flag2,
      @NonNull TextView flag3, @NonNull LoadingImageView load1, @NonNull LoadingImageView load2,
      @NonNull LoadingImageView load3, @NonNull SVGAImageView loadingView,
      @NonNull ImageView pictureImage, @NonNull SToolbar toolbar, @NonNull ImageView topLeftIv,
      @NonNull ImageView topRightIv, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomLeftIv = bottomLeftIv;
    this.bottomRightIv = bottomRightIv;
    this.flag1 = flag1;
    this.flag2 = flag2;
    this.flag3 = flag3;
    this.load1 = load1;
    this.load2 = load2;
    this.load3 = load3;
    this.loadingView = loadingView;
    this.pictureImage = pictureImage;
    this.toolbar = toolbar;
    this.topLeftIv = topLeftIv;
    this.topRightIv = topRightIv;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and nothing attached, so the root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false returns this layout's root, not parent, so bind
    // below receives the view whose children it searches; addView then attaches it when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_identify_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyPictureBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups follow, each setting id before the search; a null result breaks to the code
    // after the block with id still naming that view. Order decides what is reported: with load2
    // and toolbar both missing, the message names load2 because it is searched first.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_left_iv;
      ImageView bottomLeftIv = (ImageView) rootView.findViewById(id);
      if (bottomLeftIv == null) {
        break missingId;
      }

      id = R.id.bottom_right_iv;
      ImageView bottomRightIv = (ImageView) rootView.findViewById(id);
      if (bottomRightIv == null) {
        break missingId;
      }

      id = R.id.flag1;
      TextView flag1 = (TextView) rootView.findViewById(id);
      if (flag1 == null) {
        break missingId;
      }

      id = R.id.flag2;
      TextView flag2 = (TextView) rootView.findViewById(id);
      if (flag2 == null) {
        break missingId;
      }

      id = R.id.flag3;
      TextView flag3 = (TextView) rootView.findViewById(id);
      if (flag3 == null) {
        break missingId;
      }

      id = R.id.load1;
      LoadingImageView load1 = (LoadingImageView) rootView.findViewById(id);
      if (load1 == null) {
        break missingId;
      }

      id = R.id.load2;
      LoadingImageView load2 = (LoadingImageView) rootView.findViewById(id);
      if (load2 == null) {
        break missingId;
      }

      id = R.id.load3;
      LoadingImageView load3 = (LoadingImageView) rootView.findViewById(id);
      if (load3 == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Cast to SVGAImageView from the SVGA player library; a view with this ID of another type
      // throws ClassCastException here rather than taking the null break.
      SVGAImageView loadingView = (SVGAImageView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.picture_image;
      ImageView pictureImage = (ImageView) rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_left_iv;
      ImageView topLeftIv = (ImageView) rootView.findViewById(id);
      if (topLeftIv == null) {
        break missingId;
      }

      id = R.id.top_right_iv;
      ImageView topRightIv = (ImageView) rootView.findViewById(id);
      if (topRightIv == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast is needed, since findViewById already returns View.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new ActivityIdentifyPictureBinding((ConstraintLayout) rootView, bottomLayout,
          bottomLeftIv, bottomRightIv, flag1, flag2, flag3, load1, load2, load3, loadingView,
          pictureImage, toolbar, topLeftIv, topRightIv, view1, view2);
    }
    // Only reachable by break; converts the stored numeric id into its package-qualified resource
    // name so the thrown message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
