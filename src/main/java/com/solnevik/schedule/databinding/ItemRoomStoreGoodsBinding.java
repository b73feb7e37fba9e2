/*
 * Binds an item_room_store_goods tree and exposes a flag image, a square goods image, name and
 * price labels, a payment-type image and an inner LinearLayout. bind looks up all six ids,
 * including rootLayout, in order and throws a NullPointerException for the first one absent.
 * Unlike the bag bindings, rootLayout here is a child found by id, while getRoot() returns the
 * FrameLayout that encloses it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemRoomStoreGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView goodsFlagImage;

  /**
   * Declared as SquareImageView, so the goodsImage entry in the layout must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SquareImageView goodsImage;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView payNumberTv;

  @NonNull
  public final ImageView payTypeImage;

  /**
   * A LinearLayout found by id inside the tree, distinct from the FrameLayout returned by
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemRoomStoreGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView goodsFlagImage, @NonNull SquareImageView goodsImage,
      @NonNull TextView goodsNameTv, @NonNull TextView payNumberTv,
      @NonNull ImageView payTypeImage, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.goodsFlagImage = goodsFlagImage;
    this.goodsImage = goodsImage;
    this.goodsNameTv = goodsNameTv;
    this.payNumberTv = payNumberTv;
    this.payTypeImage = payTypeImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomStoreGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomStoreGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout params of the root; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.item_room_store_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomStoreGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.goodsFlagImage;
      ImageView goodsFlagImage = rootView.findViewById(id);
      if (goodsFlagImage == null) {
        break missingId;
      }

      id = R.id.goodsImage;
      SquareImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goodsNameTv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.payNumberTv;
      TextView payNumberTv = rootView.findViewById(id);
      if (payNumberTv == null) {
        break missingId;
      }

      id = R.id.payTypeImage;
      ImageView payTypeImage = rootView.findViewById(id);
      if (payTypeImage == null) {
        break missingId;
      }

      // The only binding in this group that finds rootLayout by id. If the root view itself
      // carried this id, findViewById would return the FrameLayout and the LinearLayout assignment
      // would throw ClassCastException.
      id = R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, while rootLayout keeps the separate
      // LinearLayout found above.
      return new ItemRoomStoreGoodsBinding((FrameLayout) rootView, goodsFlagImage, goodsImage,
          goodsNameTv, payNumberTv, payTypeImage, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
