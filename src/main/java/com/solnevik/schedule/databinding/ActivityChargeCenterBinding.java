/*
 * Maps the activity_charge_center layout to twenty-eight typed view fields plus its
 * ConstraintLayout root. Callers create a binding through inflate, which builds the views and
 * passes the root to bind, or call bind directly on an existing view. bind checks every id in a
 * fixed order, builds the binding only if all are found, and otherwise throws naming the first
 * absent id. Some fields are camel-case forms of underscore ids such as cl_pay_type, so the name
 * in an error can differ from the field name. Instances hold only final view references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityChargeCenterBinding implements ViewBinding {
  /**
   * Root of the layout, handed out by getRoot. It is a different object from the nested clPayType
   * and stateWrapper layouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aliPayClickArea;

  @NonNull
  public final TextView aliPayDesc;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View chargeTopView;

  /**
   * A ConstraintLayout nested inside the root, found under the id cl_pay_type. A missing-view
   * error shows that underscore name, not the field name.
   */
  @NonNull
  public final ConstraintLayout clPayType;

  /**
   * The RecyclerView is only located here. No adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView diamondRecy;

  @NonNull
  public final View goView;

  @NonNull
  public final View goVipClickArea;

  @NonNull
  public final ImageView ivChargeSlogan;

  /**
   * A ConstraintLayout Group. Its visibility applies to every view it references, so toggling it
   * shows or hides them together.
   */
  @NonNull
  public final Group notVipAdGroup;

  /**
   * Plain View in this layout, whereas the challenge binding types a personView field as
   * ChallengePersonViewGroup.
   */
  @NonNull
  public final View personView;

  @NonNull
  public final TextView protocolTv;

  /**
   * One of three separate CheckBox fields for pay options. Nothing in this binding links them, so
   * any one-of-three selection must be enforced by the code using them.
   */
  @NonNull
  public final CheckBox rbAlipay;

  @NonNull
  public final CheckBox rbScanPay;

  @NonNull
  public final CheckBox rbWechat;

  @NonNull
  public final View scanPayClickArea;

  @NonNull
  public final TextView scanPayDesc;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final ConstraintLayout stateWrapper;

  /**
   * The project's SToolbar type. The lookup casts to it, so the layout's toolbar id must carry
   * that class.
   */
  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final ImageView topImage;

  /**
   * Bound from id v_panel_bg. viewSpace1 and viewSpace2 likewise come from view_space_1 and
   * view_space_2.
   */
  @NonNull
  public final View vPanelBg;

  @NonNull
  public final View viewSpace1;

  @NonNull
  public final View viewSpace2;

  @NonNull
  public final TextView vipDiamondDescTv;

  @NonNull
  public final TextView vipDiamondTv;

  @NonNull
  public final View wechatClickArea;

  @NonNull
  public final TextView wechatDesc;

  /**
   * Only bind calls this, after confirming all twenty-eight views exist. The non-null annotations
   * therefore hold for every instance.
   */
  private ActivityChargeCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aliPayClickArea, @NonNull TextView aliPayDesc, @NonNull Space bottomSpace,
      @NonNull View chargeTopView, @NonNull ConstraintLayout clPayType,
      @NonNull RecyclerView diamondRecy, @NonNull View goView, @NonNull View goVipClickArea,
      @NonNull ImageView ivChargeSlogan, @NonNull Group notVipAdGroup, @NonNull View personView,
      @NonNull TextView protocolTv, @NonNull CheckBox rbAlipay, @NonNull CheckBox rbScanPay,
      @NonNull CheckBox rbWechat, @NonNull View scanPayClickArea, @NonNull TextView scanPayDesc,
      @NonNull NestedScrollView scrollContent, @NonNull ConstraintLayout stateWrapper,
      @NonNull SToolbar toolbar, @NonNull ImageView topImage, @NonNull View vPanelBg,
      @NonNull View viewSpace1, @NonNull View viewSpace2, @NonNull TextView vipDiamondDescTv,
      @NonNull TextView vipDiamondTv, @NonNull View wechatClickArea, @NonNull TextView wechatDesc) {
    this.rootView = rootView;
    this.aliPayClickArea = aliPayClickArea;
    this.aliPayDesc = aliPayDesc;
    this.bottomSpace = bottomSpace;
    this.chargeTopView = chargeTopView;
    this.clPayType = clPayType;
    this.diamondRecy = diamondRecy;
    this.goView = goView;
    this.goVipClickArea = goVipClickArea;
    this.ivChargeSlogan = ivChargeSlogan;
    this.notVipAdGroup = notVipAdGroup;
    this.personView = personView;
    this.protocolTv = protocolTv;
    this.rbAlipay = rbAlipay;
    this.rbScanPay = rbScanPay;
    this.rbWechat = rbWechat;
    this.scanPayClickArea = scanPayClickArea;
    this.scanPayDesc = scanPayDesc;
    this.scrollContent = scrollContent;
    this.stateWrapper = stateWrapper;
    this.toolbar = toolbar;
    this.topImage = topImage;
    this.vPanelBg = vPanelBg;
    this.viewSpace1 = viewSpace1;
    this.viewSpace2 = viewSpace2;
    this.vipDiamondDescTv = vipDiamondDescTv;
    this.vipDiamondTv = vipDiamondTv;
    this.wechatClickArea = wechatClickArea;
    this.wechatDesc = wechatDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root then receives no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is always the layout root
    // that bind expects. A true attachToParent requires a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_charge_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Each step first stores the resource id in id, then looks the view up. That way id always
      // names the view being sought when a break happens.
      id = R.id.aliPayClickArea;
      View aliPayClickArea = rootView.findViewById(id);
      if (aliPayClickArea == null) {
        break missingId;
      }

      id = R.id.aliPayDesc;
      TextView aliPayDesc = rootView.findViewById(id);
      if (aliPayDesc == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.chargeTopView;
      View chargeTopView = rootView.findViewById(id);
      if (chargeTopView == null) {
        break missingId;
      }

      // The resource id uses underscores, unlike the field it fills, so lookups cannot be derived
      // from field names.
      id = R.id.cl_pay_type;
      ConstraintLayout clPayType = rootView.findViewById(id);
      if (clPayType == null) {
        break missingId;
      }

      id = R.id.diamondRecy;
      RecyclerView diamondRecy = rootView.findViewById(id);
      if (diamondRecy == null) {
        break missingId;
      }

      id = R.id.goView;
      View goView = rootView.findViewById(id);
      if (goView == null) {
        break missingId;
      }

      id = R.id.goVipClickArea;
      View goVipClickArea = rootView.findViewById(id);
      if (goVipClickArea == null) {
        break missingId;
      }

      id = R.id.iv_charge_slogan;
      ImageView ivChargeSlogan = rootView.findViewById(id);
      if (ivChargeSlogan == null) {
        break missingId;
      }

      id = R.id.notVipAdGroup;
      Group notVipAdGroup = rootView.findViewById(id);
      if (notVipAdGroup == null) {
        break missingId;
      }

      id = R.id.personView;
      View personView = rootView.findViewById(id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = rootView.findViewById(id);
      if (protocolTv == null) {
        break missingId;
      }

      // findViewById matches rootView itself as well as any descendant. With duplicate ids it
      // returns the first match in its depth-first search.
      id = R.id.rb_alipay;
      CheckBox rbAlipay = rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_scanPay;
      CheckBox rbScanPay = rootView.findViewById(id);
      if (rbScanPay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      CheckBox rbWechat = rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.scanPayClickArea;
      View scanPayClickArea = rootView.findViewById(id);
      if (scanPayClickArea == null) {
        break missingId;
      }

      id = R.id.scanPayDesc;
      TextView scanPayDesc = rootView.findViewById(id);
      if (scanPayDesc == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.stateWrapper;
      ConstraintLayout stateWrapper = rootView.findViewById(id);
      if (stateWrapper == null) {
        break missingId;
      }

      // Assigning to SToolbar fixes the generic return type. A differently typed view under this
      // id throws ClassCastException here.
      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.v_panel_bg;
      View vPanelBg = rootView.findViewById(id);
      if (vPanelBg == null) {
        break missingId;
      }

      id = R.id.view_space_1;
      View viewSpace1 = rootView.findViewById(id);
      if (viewSpace1 == null) {
        break missingId;
      }

      id = R.id.view_space_2;
      View viewSpace2 = rootView.findViewById(id);
      if (viewSpace2 == null) {
        break missingId;
      }

      id = R.id.vipDiamondDescTv;
      TextView vipDiamondDescTv = rootView.findViewById(id);
      if (vipDiamondDescTv == null) {
        break missingId;
      }

      id = R.id.vipDiamondTv;
      TextView vipDiamondTv = rootView.findViewById(id);
      if (vipDiamondTv == null) {
        break missingId;
      }

      id = R.id.wechatClickArea;
      View wechatClickArea = rootView.findViewById(id);
      if (wechatClickArea == null) {
        break missingId;
      }

      id = R.id.wechatDesc;
      TextView wechatDesc = rootView.findViewById(id);
      if (wechatDesc == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityChargeCenterBinding((ConstraintLayout) rootView, aliPayClickArea,
          aliPayDesc, bottomSpace, chargeTopView, clPayType, diamondRecy, goView, goVipClickArea,
          ivChargeSlogan, notVipAdGroup, personView, protocolTv, rbAlipay, rbScanPay, rbWechat,
          scanPayClickArea, scanPayDesc, scrollContent, stateWrapper, toolbar, topImage, vPanelBg,
          viewSpace1, viewSpace2, vipDiamondDescTv, vipDiamondTv, wechatClickArea, wechatDesc);
    }
    // Example: if only wechatDesc is missing, all twenty-seven prior lookups pass and id is
    // R.id.wechatDesc. The NullPointerException message then ends with package:id/wechatDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
