/*
 * Binds the cover image and delete icon of the aiv_item_image layout. inflate hands the new root
 * to bind, which resolves ivCover then ivDel and throws naming the first one missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

public final class AivItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView deleteImage;

  private AivItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull ImageView deleteImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.deleteImage = deleteImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AivItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AivItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then attaches by hand only when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.aiv_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AivItemImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // ivCover is checked before ivDel, so a layout lacking both reports ivCover.
      id = R.id.ivCover;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both children are found, so a wrong root type
      // surfaces after the lookups succeed.
      return new AivItemImageBinding((ConstraintLayout) rootView, coverImage, deleteImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
