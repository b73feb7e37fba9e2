/*
 * Gives typed access to the back, delete and edit images laid over the image viewer, on a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds the three images by
 * ID in that order. It stops at the first missing one with an exception naming it.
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

import com.solnevik.schedule.R;

public final class LayoutImageViewerOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  private LayoutImageViewerOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView deleteImage, @NonNull ImageView editImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageViewerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent set layout params only. Attachment is a separate addView
    // call, made only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_viewer_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageViewerOverlayBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID that failed, and the lines after the block report it. For
    // example, it holds ivDelDiary if the back image is found but the delete image is not.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivDelDiary;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      return new LayoutImageViewerOverlayBinding((ConstraintLayout) rootView, backButton,
          deleteImage, editImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
