/*
 * Binds item_vip_free_goods, whose FrameLayout root holds a goods image, a nested FrameLayout and
 * a flag image. bind finds the three children by id and fails fast with a NullPointerException
 * naming the first missing id; both inflate overloads delegate to it.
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

public final class ItemVipFreeGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView goodsImage;

  /**
   * A second FrameLayout, found by id, separate from rootView.
   */
  @NonNull
  public final FrameLayout imageParentLayout;

  @NonNull
  public final ImageView vipFreeFlag;

  private ItemVipFreeGoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView goodsImage,
      @NonNull FrameLayout imageParentLayout, @NonNull ImageView vipFreeFlag) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.imageParentLayout = imageParentLayout;
    this.vipFreeFlag = vipFreeFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFreeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped; callers placing the view in a
    // container should pass the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFreeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the attach step below runs only on request.
    View root = inflater.inflate(R.layout.item_vip_free_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFreeGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.vipFreeFlag;
      ImageView vipFreeFlag = rootView.findViewById(id);
      if (vipFreeFlag == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root element; the three children were already checked
      // for null.
      return new ItemVipFreeGoodsBinding((FrameLayout) rootView, goodsImage, imageParentLayout,
          vipFreeFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
