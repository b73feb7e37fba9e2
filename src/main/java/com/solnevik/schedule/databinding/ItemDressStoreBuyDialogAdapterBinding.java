/*
 * Holds the ten named children of one row of item_dress_store_buy_dialog_adapter, plus its
 * ConstraintLayout root. Callers obtain it through inflate or bind and then address each view
 * through a public final field. bind searches for every child by ID in a fixed order and stops at
 * the first one it cannot find. The missing view's resource name is reported in a
 * NullPointerException, so a binding is returned only when all ten were found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemDressStoreBuyDialogAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final Group gpScore;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivGoodsPreview;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvRealDiamond;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vScore;

  private ItemDressStoreBuyDialogAdapterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clDiamond, @NonNull Group gpScore, @NonNull ImageView ivCheck,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivGoodsPreview, @NonNull TextView tvDiscount,
      @NonNull TextView tvRealDiamond, @NonNull TextView tvScore, @NonNull View vLine,
      @NonNull View vScore) {
    this.rootLayout = rootLayout;
    this.clDiamond = clDiamond;
    this.gpScore = gpScore;
    this.ivCheck = ivCheck;
    this.ivDiamond = ivDiamond;
    this.ivGoodsPreview = ivGoodsPreview;
    this.tvDiscount = tvDiscount;
    this.tvRealDiamond = tvRealDiamond;
    this.tvScore = tvScore;
    this.vLine = vLine;
    this.vScore = vScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDressStoreBuyDialogAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDressStoreBuyDialogAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; passing false keeps the returned view the
    // row root for bind. Attaching is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.item_dress_store_buy_dialog_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDressStoreBuyDialogAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in field order. A break from any of them leaves id at that step's ID, so
    // with both iv_check and tv_score absent, iv_check is the one reported.
    missingId: {
      id = R.id.cl_diamond;
      // findViewById searches the root and its descendants and casts to the declared type. A view
      // with the right ID but an unrelated class throws ClassCastException here instead of
      // breaking out.
      ConstraintLayout clDiamond = rootView.findViewById(id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.gp_score;
      Group gpScore = rootView.findViewById(id);
      if (gpScore == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_goods_preview;
      ImageView ivGoodsPreview = rootView.findViewById(id);
      if (ivGoodsPreview == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_real_diamond;
      TextView tvRealDiamond = rootView.findViewById(id);
      if (tvRealDiamond == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_score;
      View vScore = rootView.findViewById(id);
      if (vScore == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ItemDressStoreBuyDialogAdapterBinding((ConstraintLayout) rootView, clDiamond,
          gpScore, ivCheck, ivDiamond, ivGoodsPreview, tvDiscount, tvRealDiamond, tvScore, vLine,
          vScore);
    }
    // Turns the last attempted ID into its full resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
