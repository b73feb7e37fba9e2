/*
 * Inflates or wraps item_feeds_detail_footer_layout and exposes eleven children as final fields.
 * Among them is an SVGAImageView from the svgaplayer library alongside the plain favoriteImage.
 * bind fetches the eleven by ID in the order the fields are declared and stops at the first absent
 * one, throwing NullPointerException with its resource name. A root that is not a RelativeLayout
 * fails with ClassCastException only after all eleven are found. Unlike ItemFeedTopBinding and
 * ItemFeedsCommentLayoutBinding, this class has no rootLayout field, so the root is reached only
 * through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class ItemFeedsDetailFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so any widget type under commentClickArea satisfies bind.
   */
  @NonNull
  public final View commentClickArea;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView commentNumberText;

  /**
   * Bound from the divider ID; also typed only as View.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View favoriteClickArea;

  @NonNull
  public final ImageView favoriteImage;

  /**
   * bind requires both favoriteImage and this view, so a layout that keeps only one of the two
   * fails to bind.
   */
  @NonNull
  public final SVGAImageView favoriteImageSvga;

  @NonNull
  public final TextView favoriteNumberText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView moreOptionImage;

  /**
   * Bound from officialFlag and typed as TextView, so that ID must name a TextView or subclass.
   */
  @NonNull
  public final TextView officialFlagText;

  /**
   * Private; only bind calls it, after checking each argument for null.
   */
  private ItemFeedsDetailFooterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View commentClickArea, @NonNull ImageView commentImage,
      @NonNull TextView commentNumberText, @NonNull View dividerLine,
      @NonNull View favoriteClickArea, @NonNull ImageView favoriteImage,
      @NonNull SVGAImageView favoriteImageSvga, @NonNull TextView favoriteNumberText,
      @NonNull TextView locationText, @NonNull ImageView moreOptionImage,
      @NonNull TextView officialFlagText) {
    this.rootView = rootView;
    this.commentClickArea = commentClickArea;
    this.commentImage = commentImage;
    this.commentNumberText = commentNumberText;
    this.dividerLine = dividerLine;
    this.favoriteClickArea = favoriteClickArea;
    this.favoriteImage = favoriteImage;
    this.favoriteImageSvga = favoriteImageSvga;
    this.favoriteNumberText = favoriteNumberText;
    this.locationText = locationText;
    this.moreOptionImage = moreOptionImage;
    this.officialFlagText = officialFlagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsDetailFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsDetailFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so a given parent only supplies layout params until addView
    // below runs.
    View root = inflater.inflate(R.layout.item_feeds_detail_footer_layout, parent, false);
    // Callers passing true must also pass a parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsDetailFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every break exits to the throw after this block, with id left at the lookup that failed.
    missingId: {
      id = R.id.commentClickArea;
      View commentClickArea = rootView.findViewById(id);
      if (commentClickArea == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentNumberTv;
      TextView commentNumberText = rootView.findViewById(id);
      if (commentNumberText == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.favoriteClickArea;
      View favoriteClickArea = rootView.findViewById(id);
      if (favoriteClickArea == null) {
        break missingId;
      }

      id = R.id.favoriteImage;
      ImageView favoriteImage = rootView.findViewById(id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.favoriteImageSvga;
      // The local's SVGAImageView type makes findViewById cast its result; a view of another class
      // under favoriteImageSvga throws ClassCastException here.
      SVGAImageView favoriteImageSvga = rootView.findViewById(id);
      if (favoriteImageSvga == null) {
        break missingId;
      }

      id = R.id.favoriteNumberTv;
      TextView favoriteNumberText = rootView.findViewById(id);
      if (favoriteNumberText == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.moreOption;
      ImageView moreOptionImage = rootView.findViewById(id);
      if (moreOptionImage == null) {
        break missingId;
      }

      id = R.id.officialFlag;
      TextView officialFlagText = rootView.findViewById(id);
      if (officialFlagText == null) {
        break missingId;
      }

      // The root cast comes only after all eleven lookups succeed.
      return new ItemFeedsDetailFooterLayoutBinding((RelativeLayout) rootView, commentClickArea,
          commentImage, commentNumberText, dividerLine, favoriteClickArea, favoriteImage,
          favoriteImageSvga, favoriteNumberText, locationText, moreOptionImage, officialFlagText);
    }
    // getResourceName turns the integer ID into package:type/entry so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
