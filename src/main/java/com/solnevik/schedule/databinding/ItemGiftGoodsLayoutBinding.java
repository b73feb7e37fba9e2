/*
 * Gives typed access to the eleven child views of the item_gift_goods_layout layout, whose root
 * must be a ConstraintLayout. inflate creates the tree and passes it to bind. Callers holding an
 * inflated tree call bind directly. bind finds each child by ID in field order and returns a
 * binding only when all eleven are present, or else throws naming the first one missing. Several
 * fields are typed as plain View, so any view class in the layout satisfies them. The fields are
 * final and set once, so each binding stays tied to one tree.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemGiftGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView coinNumberBg;

  @NonNull
  public final TextView coinNumberTv;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final View honeyNumberBg;

  @NonNull
  public final TextView honeyNumberTv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View strokeBg;

  @NonNull
  public final TextView vipFreeTv;

  /**
   * Private, so the only way to build one is through bind, after every argument has been checked
   * for null.
   */
  private ItemGiftGoodsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull ImageView coinNumberBg, @NonNull TextView coinNumberTv,
      @NonNull ImageView flagImage, @NonNull ImageView giftImage, @NonNull TextView giftNameTv,
      @NonNull View honeyNumberBg, @NonNull TextView honeyNumberTv, @NonNull View shadowView,
      @NonNull View strokeBg, @NonNull TextView vipFreeTv) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.coinNumberBg = coinNumberBg;
    this.coinNumberTv = coinNumberTv;
    this.flagImage = flagImage;
    this.giftImage = giftImage;
    this.giftNameTv = giftNameTv;
    this.honeyNumberBg = honeyNumberBg;
    this.honeyNumberTv = honeyNumberTv;
    this.shadowView = shadowView;
    this.strokeBg = strokeBg;
    this.vipFreeTv = vipFreeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is this layout's own root. parent only
    // affects layout params. It is added by hand below when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gift_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftGoodsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup; if, say, shadowView and strokeBg were both absent, the
    // break at shadowView leaves id there and only it is reported.
    missingId: {
      id = R.id.bottomBg;
      // Declared as plain View, so no type check applies; only the ID has to exist.
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.coinNumberBg;
      ImageView coinNumberBg = rootView.findViewById(id);
      if (coinNumberBg == null) {
        break missingId;
      }

      id = R.id.coinNumberTv;
      TextView coinNumberTv = rootView.findViewById(id);
      if (coinNumberTv == null) {
        break missingId;
      }

      id = R.id.flagImage;
      ImageView flagImage = rootView.findViewById(id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftNameTv;
      TextView giftNameTv = rootView.findViewById(id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.honeyNumberBg;
      View honeyNumberBg = rootView.findViewById(id);
      if (honeyNumberBg == null) {
        break missingId;
      }

      id = R.id.honeyNumberTv;
      TextView honeyNumberTv = rootView.findViewById(id);
      if (honeyNumberTv == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.strokeBg;
      View strokeBg = rootView.findViewById(id);
      if (strokeBg == null) {
        break missingId;
      }

      id = R.id.vipFreeTv;
      TextView vipFreeTv = rootView.findViewById(id);
      if (vipFreeTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemGiftGoodsLayoutBinding((ConstraintLayout) rootView, bottomBg, coinNumberBg,
          coinNumberTv, flagImage, giftImage, giftNameTv, honeyNumberBg, honeyNumberTv, shadowView,
          strokeBg, vipFreeTv);
    }
    // getResourceName gives package:type/entry, so a missing vipFreeTv gives a message ending in
    // ":id/vipFreeTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
