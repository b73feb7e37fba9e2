/*
 * Inflates R.layout.dialog_pay and exposes its fifteen views as typed public fields: two
 * checkboxes, three image views, seven text views, one button and two plain views. Every instance
 * is built by bind through the private constructor, so each field is non-null once an object
 * exists. bind checks ids in a fixed order and throws on the first absent one, and the root must
 * be a FrameLayout for its cast to succeed.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two CheckBox fields are independent views; nothing in this class links their checked
   * states, so any one-of-two rule has to be kept by the code that uses this binding.
   */
  @NonNull
  public final CheckBox aliPayCheckBox;

  @NonNull
  public final ImageView aliPayIcon;

  @NonNull
  public final TextView alipayDescText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView goodsFlagText;

  @NonNull
  public final TextView goodsNameText;

  /**
   * Held as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView moneyFlagText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView selectPayText;

  @NonNull
  public final TextView wechatDescText;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final CheckBox wechatPayCheckBox;

  /**
   * Private, so the only way to get an instance is bind or one of the inflate overloads; arguments
   * are stored unchecked.
   */
  private DialogPayBinding(@NonNull FrameLayout rootView, @NonNull CheckBox aliPayCheckBox,
      @NonNull ImageView aliPayIcon, @NonNull TextView alipayDescText,
      @NonNull ImageView closeImage, @NonNull TextView goodsFlagText,
      @NonNull TextView goodsNameText, @NonNull View line1, @NonNull View line2,
      @NonNull TextView moneyFlagText, @NonNull TextView moneyText, @NonNull Button payButton,
      @NonNull TextView selectPayText, @NonNull TextView wechatDescText,
      @NonNull ImageView wechatIcon, @NonNull CheckBox wechatPayCheckBox) {
    this.rootView = rootView;
    this.aliPayCheckBox = aliPayCheckBox;
    this.aliPayIcon = aliPayIcon;
    this.alipayDescText = alipayDescText;
    this.closeImage = closeImage;
    this.goodsFlagText = goodsFlagText;
    this.goodsNameText = goodsNameText;
    this.line1 = line1;
    this.line2 = line2;
    this.moneyFlagText = moneyFlagText;
    this.moneyText = moneyText;
    this.payButton = payButton;
    this.selectPayText = selectPayText;
    this.wechatDescText = wechatDescText;
    this.wechatIcon = wechatIcon;
    this.wechatPayCheckBox = wechatPayCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params suit it; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // After any break, id holds the last id tried, which is the first one found missing in this
    // order.
    missingId: {
      id = R.id.aliPayCheckBox;
      CheckBox aliPayCheckBox = rootView.findViewById(id);
      if (aliPayCheckBox == null) {
        break missingId;
      }

      id = R.id.aliPayIcon;
      ImageView aliPayIcon = rootView.findViewById(id);
      if (aliPayIcon == null) {
        break missingId;
      }

      // The id name here differs from the field name, so a failure at this step reports
      // alidPayDesc, not alipayDescText; search the layout by that id.
      id = R.id.alidPayDesc;
      TextView alipayDescText = rootView.findViewById(id);
      if (alipayDescText == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.goodsFlag;
      TextView goodsFlagText = rootView.findViewById(id);
      if (goodsFlagText == null) {
        break missingId;
      }

      id = R.id.goodsName;
      TextView goodsNameText = rootView.findViewById(id);
      if (goodsNameText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.moneyFlag;
      TextView moneyFlagText = rootView.findViewById(id);
      if (moneyFlagText == null) {
        break missingId;
      }

      id = R.id.moneyTv;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.payBtn;
      // The generic findViewById casts at this assignment, so an element of another type under
      // payBtn throws ClassCastException here instead of breaking out.
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.selectPay;
      TextView selectPayText = rootView.findViewById(id);
      if (selectPayText == null) {
        break missingId;
      }

      id = R.id.wechatDesc;
      TextView wechatDescText = rootView.findViewById(id);
      if (wechatDescText == null) {
        break missingId;
      }

      id = R.id.wechatIcon;
      ImageView wechatIcon = rootView.findViewById(id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.wechatPayCheckBox;
      CheckBox wechatPayCheckBox = rootView.findViewById(id);
      if (wechatPayCheckBox == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new DialogPayBinding((FrameLayout) rootView, aliPayCheckBox, aliPayIcon,
          alipayDescText, closeImage, goodsFlagText, goodsNameText, line1, line2, moneyFlagText,
          moneyText, payButton, selectPayText, wechatDescText, wechatIcon, wechatPayCheckBox);
    }
    // Resolves the failed id to its package:id/entry name; for example, a layout without
    // wechatIcon yields a message ending in id/wechatIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
