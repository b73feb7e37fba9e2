/*
 * Binds the three image views of the dialog_post_publish layout to typed fields. inflate builds
 * the tree from that layout, adds it to a parent if asked, and passes it to bind. bind looks up
 * iv_background, iv_tw and iv_video in that order and fails on the first missing ID.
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

public final class DialogPostPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView twImage;

  @NonNull
  public final ImageView videoImage;

  private DialogPostPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView twImage,
      @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.twImage = twImage;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens in the next step, so root
    // stays the layout's own root.
    View root = inflater.inflate(R.layout.dialog_post_publish, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostPublishBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves id at the ID just tried, so if iv_tw and iv_video are both missing,
    // the message names iv_tw.
    missingId: {
      id = R.id.iv_background;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_tw;
      ImageView twImage = rootView.findViewById(id);
      if (twImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogPostPublishBinding((ConstraintLayout) rootView, backgroundImage, twImage,
          videoImage);
    }
    // getResourceName gives text of the form package:id/name for the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
