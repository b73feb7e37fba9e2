/*
 * Gives typed field access to the views of the activity_wish_show layout so callers skip repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child id in a fixed order and either returns a fully populated, immutable instance
 * or throws on the first absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.WishShowViewGroup;

public final class ActivityWishShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView linePersonTv;

  /**
   * Not found by id: bind assigns it the root view itself, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline starGuide;

  @NonNull
  public final SVGAImageView starImage;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final SVGAImageView wishSvgaImage;

  @NonNull
  public final WishShowViewGroup wishViewGroup;

  private ActivityWishShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btn,
      @NonNull Guideline guide, @NonNull TextView linePersonTv, @NonNull ConstraintLayout layout,
      @NonNull Guideline starGuide, @NonNull SVGAImageView starImage, @NonNull ImageView starIv,
      @NonNull SToolbar toolbar, @NonNull SVGAImageView wishSvgaImage,
      @NonNull WishShowViewGroup wishViewGroup) {
    this.rootView = rootView;
    this.btn = btn;
    this.guide = guide;
    this.linePersonTv = linePersonTv;
    this.layout = layout;
    this.starGuide = starGuide;
    this.starImage = starImage;
    this.starIv = starIv;
    this.toolbar = toolbar;
    this.wishSvgaImage = wishSvgaImage;
    this.wishViewGroup = wishViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are generated from it,
    // while attaching stays under this method's control. With attachToParent true the parent must
    // be non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_wish_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishShowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn;
      ImageView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.linePersonTv;
      TextView linePersonTv = rootView.findViewById(id);
      if (linePersonTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout fails here
      // with ClassCastException, after btn, guide and linePersonTv were already found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.star_guide;
      Guideline starGuide = rootView.findViewById(id);
      if (starGuide == null) {
        break missingId;
      }

      id = R.id.starImage;
      SVGAImageView starImage = rootView.findViewById(id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.star_iv;
      ImageView starIv = rootView.findViewById(id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wishSvgaImage;
      SVGAImageView wishSvgaImage = rootView.findViewById(id);
      if (wishSvgaImage == null) {
        break missingId;
      }

      id = R.id.wishViewGroup;
      WishShowViewGroup wishViewGroup = rootView.findViewById(id);
      if (wishViewGroup == null) {
        break missingId;
      }

      return new ActivityWishShowBinding((ConstraintLayout) rootView, btn, guide, linePersonTv,
          layout, starGuide, starImage, starIv, toolbar, wishSvgaImage, wishViewGroup);
    }
    // Turns the numeric id of the first missing view into its resource name, in the form
    // package:id/entry, for the exception message. Because checks run in field order, if both
    // guide and toolbar are missing, only guide is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
