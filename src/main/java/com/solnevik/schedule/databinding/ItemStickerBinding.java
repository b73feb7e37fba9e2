/*
 * Binds the item_sticker layout, a FrameLayout root that holds an ImageView with ID image. bind
 * looks up only that child. The container field is the root itself, so container and getRoot()
 * return the same FrameLayout. If image is missing, bind throws a NullPointerException naming the
 * ID.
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
 * ItemSticker view binding.
 */
public final class ItemStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, taken from the root rather than looked up by ID.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  /**
   * Parameters come in the order image, then container, unlike the field order. The call in bind
   * follows this parameter order.
   */
  private ItemStickerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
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
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root reaches bind. A requested attach is done by
    // addView.
    View root = inflater.inflate(R.layout.item_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    int id;
    // image is the only lookup, so it is the only ID the error path can report.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Casting the root gives the container. A root of another class fails here with
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new ItemStickerBinding((FrameLayout) rootView, image, container);
    }
    // Reached only when image is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
