/*
 * Binds the item_sticker_cover layout, a FrameLayout root that holds an ImageView with ID image.
 * inflate creates the tree and calls bind. bind finds the image by ID and reuses the root as
 * container, so container and getRoot() return the same FrameLayout. A missing image ends in a
 * NullPointerException that carries the resource name.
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

/**
 * ItemStickerCover view binding.
 */
public final class ItemStickerCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root FrameLayout, so changes to it affect the view returned by getRoot().
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  /**
   * Expects image before container. This differs from the field order, and the call in bind keeps
   * the parameter order.
   */
  private ItemStickerCoverBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is the FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.item_sticker_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerCoverBinding bind(@NonNull View rootView) {
    int id;
    // If the image lookup fails, id stays R.id.image for the message.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The container is the root itself, so there is no findViewById. A non-FrameLayout root
      // throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new ItemStickerCoverBinding((FrameLayout) rootView, image, container);
    }
    // getResourceName turns the missing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
