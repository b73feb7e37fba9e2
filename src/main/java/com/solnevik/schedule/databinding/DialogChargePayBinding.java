/*
 * Gives typed access to the child views of the dialog_charge_pay layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks each child up by id and returns an
 * instance only when every lookup succeeds; otherwise it throws with the name of the first missing
 * id. The fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogChargePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView btnPay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final MediumBoldTextView tvGoods;

  @NonNull
  public final MediumBoldTextView tvGoodsName;

  @NonNull
  public final MediumBoldTextView tvMoney;

  @NonNull
  public final MediumBoldTextView tvPayType;

  private DialogChargePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnPay, @NonNull ImageView ivClose,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat, @NonNull RadioGroup rgPayType,
      @NonNull MediumBoldTextView tvGoods, @NonNull MediumBoldTextView tvGoodsName,
      @NonNull MediumBoldTextView tvMoney, @NonNull MediumBoldTextView tvPayType) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivClose = ivClose;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayType = rgPayType;
    this.tvGoods = tvGoods;
    this.tvGoodsName = tvGoodsName;
    this.tvMoney = tvMoney;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargePayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout parameters from the XML are not applied
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return the
    // parent and bind would search from the wrong view. Passing the parent still lets the root get
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_charge_pay, parent, false);
    // The view is added here by hand, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargePayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup. With btn_pay found and iv_close absent, the break
    // leaves id as R.id.iv_close and no later lookups run.
    missingId: {
      id = R.id.btn_pay;
      // If a view with this id has another type, the cast throws ClassCastException instead of
      // breaking out.
      MediumBoldTextView btnPay = (MediumBoldTextView) rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = (RadioButton) rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = (RadioButton) rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = (RadioGroup) rootView.findViewById(id);
      if (rgPayType == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      MediumBoldTextView tvGoods = (MediumBoldTextView) rootView.findViewById(id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      MediumBoldTextView tvGoodsName = (MediumBoldTextView) rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_money;
      MediumBoldTextView tvMoney = (MediumBoldTextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      MediumBoldTextView tvPayType = (MediumBoldTextView) rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the layout's root must also be a
      // ConstraintLayout for this cast.
      return new DialogChargePayBinding((ConstraintLayout) rootView, btnPay, ivClose, rbAlipay,
          rbWechat, rgPayType, tvGoods, tvGoodsName, tvMoney, tvPayType);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
