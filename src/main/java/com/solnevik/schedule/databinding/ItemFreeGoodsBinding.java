/*
 * Gives typed access to the two views of the item_free_goods layout, whose root must be a
 * FrameLayout. inflate builds the tree and calls bind, which requires goodsImage and
 * imageParentLayout to be found under the root or else throws.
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

public final class ItemFreeGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final FrameLayout imageParentLayout;

  private ItemFreeGoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView goodsImage,
      @NonNull FrameLayout imageParentLayout) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.imageParentLayout = imageParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the root returned is this layout's root; adding it to parent
    // happens only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_free_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being checked, so after a break it still names the view that was
    // absent.
    missingId: {
      id = R.id.goodsImage;
      ImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.imageParentLayout;
      FrameLayout imageParentLayout = rootView.findViewById(id);
      if (imageParentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemFreeGoodsBinding((FrameLayout) rootView, goodsImage, imageParentLayout);
    }
    // For a missing imageParentLayout, the message ends in ":id/imageParentLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
