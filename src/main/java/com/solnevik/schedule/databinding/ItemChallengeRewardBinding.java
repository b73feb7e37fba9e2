/*
 * Gives typed access to the views of the item_challenge_reward layout: a LinearLayout holding a
 * square content frame, two cover images, a description text and an SVGA animation view. Both
 * inflate overloads end in bind. bind looks up each required child once and stops with the missing
 * ID's name if any is absent, so all public fields are non-null on a built instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.addimage.SquareFrameLayout;

public final class ItemChallengeRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareFrameLayout contentLayout;

  @NonNull
  public final ImageView coverClothImg;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final SVGAImageView svga;

  private ItemChallengeRewardBinding(@NonNull LinearLayout rootView,
      @NonNull SquareFrameLayout contentLayout, @NonNull ImageView coverClothImg,
      @NonNull ImageView coverImg, @NonNull TextView descTv, @NonNull LinearLayout itemView,
      @NonNull SVGAImageView svga) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverClothImg = coverClothImg;
    this.coverImg = coverImg;
    this.descTv = descTv;
    this.itemView = itemView;
    this.svga = svga;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it. attachToRoot
    // stays false, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_challenge_reward, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRewardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID just
    // searched, so the exception below names exactly that view.
    missingId: {
      id = R.id.contentLayout;
      SquareFrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coverClothImg;
      ImageView coverClothImg = rootView.findViewById(id);
      if (coverClothImg == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      // itemView is the root itself, not a child, so it and getRoot return the same object; this
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.svga;
      SVGAImageView svga = rootView.findViewById(id);
      if (svga == null) {
        break missingId;
      }

      return new ItemChallengeRewardBinding((LinearLayout) rootView, contentLayout, coverClothImg,
          coverImg, descTv, itemView, svga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
