/*
 * Binds the views of the dress store purchase dialog layout to typed final fields, so callers
 * reach the pay button, close icon, purchase list and coin and diamond labels without their own
 * lookups. Either inflate overload produces the layout root and hands it to bind. bind looks up
 * eleven child ids in a fixed order and builds the binding only when every one resolves. A failed
 * lookup stops the chain at once and throws with the resource name of the first missing id, and
 * the root must be a ConstraintLayout because bind casts it unchecked.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogDressStoreBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView btnPay;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final RecyclerView rvBuyList;

  @NonNull
  public final MediumBoldTextView tvCoin;

  @NonNull
  public final MediumBoldTextView tvCoinNum;

  @NonNull
  public final MediumBoldTextView tvDiamond;

  @NonNull
  public final MediumBoldTextView tvDiamondCount;

  @NonNull
  public final View vFake;

  @NonNull
  public final View vPoint;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogDressStoreBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnPay, @NonNull ConstraintLayout clDialog,
      @NonNull ImageView ivClose, @NonNull ImageView ivDiamond, @NonNull RecyclerView rvBuyList,
      @NonNull MediumBoldTextView tvCoin, @NonNull MediumBoldTextView tvCoinNum,
      @NonNull MediumBoldTextView tvDiamond, @NonNull MediumBoldTextView tvDiamondCount,
      @NonNull View vFake, @NonNull View vPoint) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.clDialog = clDialog;
    this.ivClose = ivClose;
    this.ivDiamond = ivDiamond;
    this.rvBuyList = rvBuyList;
    this.tvCoin = tvCoin;
    this.tvCoinNum = tvCoinNum;
    this.tvDiamond = tvDiamond;
    this.tvDiamondCount = tvDiamondCount;
    this.vFake = vFake;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDressStoreBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDressStoreBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which is
    // the view bind must search; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_dress_store_buy, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so a parent is
      // required whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDressStoreBuyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the failing id; e.g. if iv_close is absent, btn_pay and cl_dialog resolve, id becomes
    // R.id.iv_close, the lookup returns null and the break leaves the block.
    missingId: {
      id = R.id.btn_pay;
      MediumBoldTextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cl_dialog;
      ConstraintLayout clDialog = rootView.findViewById(id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.rv_buy_list;
      RecyclerView rvBuyList = rootView.findViewById(id);
      if (rvBuyList == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      MediumBoldTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      MediumBoldTextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      MediumBoldTextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      MediumBoldTextView tvDiamondCount = rootView.findViewById(id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.v_fake;
      View vFake = rootView.findViewById(id);
      if (vFake == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = rootView.findViewById(id);
      if (vPoint == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogDressStoreBuyBinding((ConstraintLayout) rootView, btnPay, clDialog, ivClose,
          ivDiamond, rvBuyList, tvCoin, tvCoinNum, tvDiamond, tvDiamondCount, vFake, vPoint);
    }
    // Turns the numeric id into its full resource name, of the form package:id/iv_close, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
