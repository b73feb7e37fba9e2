/*
 * Gives typed access to the views of the item_store_goods_list_adapter layout. Either inflate
 * method builds the view tree and hands its root to bind. bind looks up each required child by id
 * and stops at the first one it cannot find; if all are found, it stores them with the root in
 * final fields. Callers then read the public fields or call getRoot, and the binding keeps no
 * other state once it is built.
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

public final class ItemStoreGoodsListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final TextView tvDiamondDiscount;

  @NonNull
  public final TextView tvDiamondReal;

  /**
   * Despite the tv prefix, this field is typed as an ImageView. The view with id tv_price_off_tag
   * must be an ImageView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvPriceOffTag;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvVipBottomBg;

  /**
   * Despite the v prefix, this field is typed as a TextView, so the view with id v_bottom_bg must
   * be a TextView or a subclass.
   */
  @NonNull
  public final TextView vBottomBg;

  @NonNull
  public final View vDiscountLine;

  private ItemStoreGoodsListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiamond, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivGoodsPic, @NonNull TextView tvDiamondDiscount,
      @NonNull TextView tvDiamondReal, @NonNull ImageView tvPriceOffTag, @NonNull TextView tvScore,
      @NonNull TextView tvVipBottomBg, @NonNull TextView vBottomBg, @NonNull View vDiscountLine) {
    this.rootView = rootView;
    this.clDiamond = clDiamond;
    this.ivDiamond = ivDiamond;
    this.ivGoodsPic = ivGoodsPic;
    this.tvDiamondDiscount = tvDiamondDiscount;
    this.tvDiamondReal = tvDiamondReal;
    this.tvPriceOffTag = tvPriceOffTag;
    this.tvScore = tvScore;
    this.tvVipBottomBg = tvVipBottomBg;
    this.vBottomBg = vBottomBg;
    this.vDiscountLine = vDiscountLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreGoodsListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, so the
    // root gets no LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreGoodsListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. Attaching is
    // always false here because inflate with attachToRoot true returns the parent rather than the
    // inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.item_store_goods_list_adapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreGoodsListAdapterBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.cl_diamond;
      ConstraintLayout clDiamond = rootView.findViewById(id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_goods_pic;
      ImageView ivGoodsPic = rootView.findViewById(id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.tv_diamond_discount;
      TextView tvDiamondDiscount = rootView.findViewById(id);
      if (tvDiamondDiscount == null) {
        break missingId;
      }

      id = R.id.tv_diamond_real;
      TextView tvDiamondReal = rootView.findViewById(id);
      if (tvDiamondReal == null) {
        break missingId;
      }

      id = R.id.tv_price_off_tag;
      ImageView tvPriceOffTag = rootView.findViewById(id);
      if (tvPriceOffTag == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_vip_bottom_bg;
      TextView tvVipBottomBg = rootView.findViewById(id);
      if (tvVipBottomBg == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      TextView vBottomBg = rootView.findViewById(id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_discount_line;
      View vDiscountLine = rootView.findViewById(id);
      if (vDiscountLine == null) {
        break missingId;
      }

      // The cast happens only after every child has been found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemStoreGoodsListAdapterBinding((ConstraintLayout) rootView, clDiamond, ivDiamond,
          ivGoodsPic, tvDiamondDiscount, tvDiamondReal, tvPriceOffTag, tvScore, tvVipBottomBg,
          vBottomBg, vDiscountLine);
    }
    // getResourceName turns the numeric id back into its resource name for the message. For
    // example, if iv_goods_pic is absent, id still equals R.id.iv_goods_pic and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
