/*
 * Binds the root ConstraintLayout and twenty-two required child views of activity_partner_invite
 * to public final fields. Each inflate overload inflates the layout and passes the root to bind.
 * bind looks up every child by id in a fixed order and calls the private constructor only after
 * all lookups succeed. The first id that cannot be found stops the lookups and is reported by
 * resource name in a NullPointerException. The result is a binding whose fields are never null,
 * with getRoot giving the view the lookups ran under.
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
import com.solnevik.schedule.im_lib.views.MiddleBoldTextView;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivityPartnerInviteBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it by casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each field's declared type is the type findViewById's generic result is assigned to in bind,
   * so if the layout changes a view's class to an unrelated one, bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivInviteCard;

  @NonNull
  public final ImageView ivInviteCardBottom;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final ImageView pyqImage;

  @NonNull
  public final TextView pyqText;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final ImageView qzoneImage;

  @NonNull
  public final ImageView scriptImage;

  @NonNull
  public final TextView scriptImageText;

  @NonNull
  public final MiddleBoldTextView tvCode;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPointTop;

  @NonNull
  public final View vShareLeft;

  @NonNull
  public final View vShareRight;

  @NonNull
  public final ImageView weChatImage;

  @NonNull
  public final TextView wechatText;

  /**
   * Many parameters share the types ImageView or TextView, so swapping two arguments in the call
   * from bind would still compile but point fields at the wrong views; the argument order there
   * must follow this parameter list.
   */
  private ActivityPartnerInviteBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnCopy,
      @NonNull CommonTitleView commonTitle, @NonNull TextView desc, @NonNull ImageView ivInviteCard,
      @NonNull ImageView ivInviteCardBottom, @NonNull ImageView ivTopImg,
      @NonNull ImageView pyqImage, @NonNull TextView pyqText, @NonNull ImageView qqImage,
      @NonNull TextView qqText, @NonNull ImageView qzoneImage, @NonNull ImageView scriptImage,
      @NonNull TextView scriptImageText, @NonNull MiddleBoldTextView tvCode,
      @NonNull TextView tvNotice, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull View vPointTop, @NonNull View vShareLeft, @NonNull View vShareRight,
      @NonNull ImageView weChatImage, @NonNull TextView wechatText) {
    this.root = root;
    this.btnCopy = btnCopy;
    this.commonTitle = commonTitle;
    this.desc = desc;
    this.ivInviteCard = ivInviteCard;
    this.ivInviteCardBottom = ivInviteCardBottom;
    this.ivTopImg = ivTopImg;
    this.pyqImage = pyqImage;
    this.pyqText = pyqText;
    this.qqImage = qqImage;
    this.qqText = qqText;
    this.qzoneImage = qzoneImage;
    this.scriptImage = scriptImage;
    this.scriptImageText = scriptImageText;
    this.tvCode = tvCode;
    this.tvNotice = tvNotice;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.vPointTop = vPointTop;
    this.vShareLeft = vShareLeft;
    this.vShareRight = vShareRight;
    this.weChatImage = weChatImage;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPartnerInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root detached and without LayoutParams built
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the explicit addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_partner_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    // Assigning id before each lookup lets a null result break out with that view's id still set;
    // with several views missing, only the first in this order is named.
    missingId: {
      id = R.id.btn_copy;
      ImageView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitleView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_invite_card;
      ImageView ivInviteCard = rootView.findViewById(id);
      if (ivInviteCard == null) {
        break missingId;
      }

      id = R.id.iv_invite_card_bottom;
      ImageView ivInviteCardBottom = rootView.findViewById(id);
      if (ivInviteCardBottom == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      ImageView ivTopImg = rootView.findViewById(id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.pyqImage;
      ImageView pyqImage = rootView.findViewById(id);
      if (pyqImage == null) {
        break missingId;
      }

      id = R.id.pyqText;
      TextView pyqText = rootView.findViewById(id);
      if (pyqText == null) {
        break missingId;
      }

      id = R.id.qqImage;
      ImageView qqImage = rootView.findViewById(id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.qqText;
      TextView qqText = rootView.findViewById(id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.qzoneImage;
      ImageView qzoneImage = rootView.findViewById(id);
      if (qzoneImage == null) {
        break missingId;
      }

      id = R.id.scriptImage;
      ImageView scriptImage = rootView.findViewById(id);
      if (scriptImage == null) {
        break missingId;
      }

      id = R.id.scriptImageText;
      TextView scriptImageText = rootView.findViewById(id);
      if (scriptImageText == null) {
        break missingId;
      }

      id = R.id.tv_code;
      // The view with id tv_code must be a MiddleBoldTextView or a subclass, otherwise this
      // assignment throws ClassCastException before any null check runs.
      MiddleBoldTextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findViewById searches only this root and its descendants, so the same tv_title id in other
      // layouts does not affect this lookup.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_point_top;
      View vPointTop = rootView.findViewById(id);
      if (vPointTop == null) {
        break missingId;
      }

      id = R.id.v_share_left;
      View vShareLeft = rootView.findViewById(id);
      if (vShareLeft == null) {
        break missingId;
      }

      id = R.id.v_share_right;
      View vShareRight = rootView.findViewById(id);
      if (vShareRight == null) {
        break missingId;
      }

      id = R.id.weChatImage;
      ImageView weChatImage = rootView.findViewById(id);
      if (weChatImage == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views; a root that is not a
      // ConstraintLayout fails this cast.
      return new ActivityPartnerInviteBinding((ConstraintLayout) rootView, btnCopy, commonTitle,
          desc, ivInviteCard, ivInviteCardBottom, ivTopImg, pyqImage, pyqText, qqImage, qqText,
          qzoneImage, scriptImage, scriptImageText, tvCode, tvNotice, tvShare, tvTitle, vPointTop,
          vShareLeft, vShareRight, weChatImage, wechatText);
    }
    // getResourceName gives the package:type/entry form, so the message names the view, e.g.
    // ...:id/wechatText, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
