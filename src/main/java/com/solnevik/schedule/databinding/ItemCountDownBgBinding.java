/*
 * Binds the item_count_down_bg layout, a FrameLayout with a check-mark image over a square rounded
 * image. bind finds checkImage and then image, and throws on the first one absent, naming its
 * resource, so a returned binding never holds a null view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemCountDownBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final SquareRoundImageView image;

  private ItemCountDownBgBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkImage,
      @NonNull SquareRoundImageView image) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountDownBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountDownBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but never attached by the inflater, so
    // root is the FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.item_count_down_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountDownBgBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives each failed lookup a single exit to the shared error path, carrying
    // the missing ID in id.
    missingId: {
      id = R.id.checkImage;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.image;
      SquareRoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemCountDownBgBinding((FrameLayout) rootView, checkImage, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
