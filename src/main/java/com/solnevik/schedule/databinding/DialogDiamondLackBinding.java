/*
 * Gathers the views of the dialog_diamond_lack resource, rooted at a FrameLayout, into sixteen
 * public final fields plus the private root reference. inflate builds the tree and bind resolves
 * every child by id in the order the fields are declared. Only when all fifteen lookups succeed is
 * the root cast and the object built. The pay-type group and its two radio buttons are separate
 * fields, so callers can read the group's checked state and still reach each button directly.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogDiamondLackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class placed at this id satisfies the lookup.
   */
  @NonNull
  public final View blueBg;

  @NonNull
  public final TextView chargeDesc;

  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkBoxDesc;

  /**
   * A Space draws nothing; it is exposed so callers can change its visibility or size alongside
   * the checkbox row.
   */
  @NonNull
  public final Space checkBoxDivider;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final TextView diamondNumberTv;

  @NonNull
  public final ImageView doubleDiamondFlag;

  @NonNull
  public final View imageBg;

  @NonNull
  public final ConstraintLayout layoutWrapper;

  @NonNull
  public final TextView otherChargeTv;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  /**
   * bind does not check that rbAlipay and rbWechat sit inside this group; each is found by its own
   * id anywhere under the root.
   */
  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final FrameLayout root;

  private DialogDiamondLackBinding(@NonNull FrameLayout rootView, @NonNull View blueBg,
      @NonNull TextView chargeDesc, @NonNull TextView chargeTv, @NonNull CheckBox checkBox,
      @NonNull TextView checkBoxDesc, @NonNull Space checkBoxDivider,
      @NonNull ImageView diamondImage, @NonNull TextView diamondNumberTv,
      @NonNull ImageView doubleDiamondFlag, @NonNull View imageBg,
      @NonNull ConstraintLayout layoutWrapper, @NonNull TextView otherChargeTv,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat, @NonNull RadioGroup rgPayType,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.blueBg = blueBg;
    this.chargeDesc = chargeDesc;
    this.chargeTv = chargeTv;
    this.checkBox = checkBox;
    this.checkBoxDesc = checkBoxDesc;
    this.checkBoxDivider = checkBoxDivider;
    this.diamondImage = diamondImage;
    this.diamondNumberTv = diamondNumberTv;
    this.doubleDiamondFlag = doubleDiamondFlag;
    this.imageBg = imageBg;
    this.layoutWrapper = layoutWrapper;
    this.otherChargeTv = otherChargeTv;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayType = rgPayType;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiamondLackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout parameters for the root, so its layout_
    // attributes stay unused until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondLackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps the return value the inflated
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_diamond_lack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondLackBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.blueBg;
      // findViewById also matches the root itself, and for typed fields it casts the result, so an
      // id on the wrong view class throws ClassCastException rather than the missing-id error.
      View blueBg = rootView.findViewById(id);
      if (blueBg == null) {
        break missingId;
      }

      id = R.id.chargeDesc;
      TextView chargeDesc = rootView.findViewById(id);
      if (chargeDesc == null) {
        break missingId;
      }

      id = R.id.chargeTv;
      TextView chargeTv = rootView.findViewById(id);
      if (chargeTv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxDesc;
      TextView checkBoxDesc = rootView.findViewById(id);
      if (checkBoxDesc == null) {
        break missingId;
      }

      id = R.id.checkBoxDivider;
      Space checkBoxDivider = rootView.findViewById(id);
      if (checkBoxDivider == null) {
        break missingId;
      }

      id = R.id.diamondImage;
      ImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.diamondNumberTv;
      TextView diamondNumberTv = rootView.findViewById(id);
      if (diamondNumberTv == null) {
        break missingId;
      }

      id = R.id.doubleDiamondFlag;
      ImageView doubleDiamondFlag = rootView.findViewById(id);
      if (doubleDiamondFlag == null) {
        break missingId;
      }

      id = R.id.imageBg;
      View imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.layoutWrapper;
      ConstraintLayout layoutWrapper = rootView.findViewById(id);
      if (layoutWrapper == null) {
        break missingId;
      }

      id = R.id.otherChargeTv;
      TextView otherChargeTv = rootView.findViewById(id);
      if (otherChargeTv == null) {
        break missingId;
      }

      // Resource ids here use underscores while the fields use camelCase, so renaming an id in the
      // XML means changing the R.id reference too.
      id = R.id.rb_alipay;
      RadioButton rbAlipay = rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = rootView.findViewById(id);
      if (rgPayType == null) {
        break missingId;
      }

      // Unlike sibling bindings, the root cast happens after every lookup, so a missing child is
      // always reported first; a non-FrameLayout root fails only once all fifteen ids are found.
      FrameLayout root = (FrameLayout) rootView;

      return new DialogDiamondLackBinding((FrameLayout) rootView, blueBg, chargeDesc, chargeTv,
          checkBox, checkBoxDesc, checkBoxDivider, diamondImage, diamondNumberTv, doubleDiamondFlag,
          imageBg, layoutWrapper, otherChargeTv, rbAlipay, rbWechat, rgPayType, root);
    }
    // Converts the first absent id to its full resource name for the message; later ids are never
    // looked up once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
