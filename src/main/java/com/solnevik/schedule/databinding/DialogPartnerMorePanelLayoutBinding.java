/*
 * Binds the dialog_partner_more_panel_layout layout to typed fields. The layout includes custom
 * views (MediumBoldTextView, EasyGuideView, SquareRoundImageView), a RecyclerView named tagsList,
 * several plain background and click-area Views, and text views. The inflate overloads produce the
 * detached tree, attach it to parent when asked, and call bind. bind requires every listed id to
 * be present and throws a NullPointerException with the resource name of the first absent one. A
 * binding is therefore returned only when all of its public fields are non-null. getRoot and
 * rootView return the same ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.EasyGuideView;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class DialogPartnerMorePanelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Declared as MediumBoldTextView, so the view with id addPartnerFlag must be that class for bind
   * to succeed. The same holds for nickName.
   */
  @NonNull
  public final MediumBoldTextView addPartnerFlag;

  @NonNull
  public final TextView completeRateTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View findBg;

  @NonNull
  public final View goSquareBg;

  @NonNull
  public final TextView goSquareTv;

  /**
   * The view with id guideView must be an EasyGuideView. A mismatch throws ClassCastException
   * inside bind, not the missing-view exception.
   */
  @NonNull
  public final EasyGuideView guideView;

  /**
   * The view with id headerImage must be a SquareRoundImageView for the typed assignment in bind
   * to succeed.
   */
  @NonNull
  public final SquareRoundImageView headerImage;

  @NonNull
  public final TextView heartTv;

  @NonNull
  public final View invitedBg;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final MediumBoldTextView nickName;

  @NonNull
  public final TextView partnerNumberTv;

  @NonNull
  public final View postPartnerBg;

  /**
   * A separate plain View from postPartnerBg. Both are exposed as fields, so callers reach each
   * one by its own id.
   */
  @NonNull
  public final View postPartnerClickArea;

  @NonNull
  public final TextView postPartnerInfoTv;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * tagsList is a RecyclerView, so callers attach an adapter and a layout manager to it after
   * binding.
   */
  @NonNull
  public final RecyclerView tagsList;

  /**
   * The parameters are positional, and many of them are plain Views or TextViews. Two arguments of
   * the same type swapped here would compile and bind the wrong views, for example findBg and
   * goSquareBg.
   */
  private DialogPartnerMorePanelLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MediumBoldTextView addPartnerFlag, @NonNull TextView completeRateTv,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull View findBg,
      @NonNull View goSquareBg, @NonNull TextView goSquareTv, @NonNull EasyGuideView guideView,
      @NonNull SquareRoundImageView headerImage, @NonNull TextView heartTv, @NonNull View invitedBg,
      @NonNull TextView levelTv, @NonNull MediumBoldTextView nickName,
      @NonNull TextView partnerNumberTv, @NonNull View postPartnerBg,
      @NonNull View postPartnerClickArea, @NonNull TextView postPartnerInfoTv,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView tagsList) {
    this.rootLayout = rootLayout;
    this.addPartnerFlag = addPartnerFlag;
    this.completeRateTv = completeRateTv;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.findBg = findBg;
    this.goSquareBg = goSquareBg;
    this.goSquareTv = goSquareTv;
    this.guideView = guideView;
    this.headerImage = headerImage;
    this.heartTv = heartTv;
    this.invitedBg = invitedBg;
    this.levelTv = levelTv;
    this.nickName = nickName;
    this.partnerNumberTv = partnerNumberTv;
    this.postPartnerBg = postPartnerBg;
    this.postPartnerClickArea = postPartnerClickArea;
    this.postPartnerInfoTv = postPartnerInfoTv;
    this.rootView = rootView;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPartnerMorePanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartnerMorePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached. If attachToParent is false, parent may be null and only
    // supplies layout params when present.
    View root = inflater.inflate(R.layout.dialog_partner_more_panel_layout, parent, false);
    // With attachToParent true and a null parent, addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartnerMorePanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return inside it or by a break. A break leaves id holding
    // the id whose lookup returned null.
    missingId: {
      id = R.id.addPartnerFlag;
      MediumBoldTextView addPartnerFlag = rootView.findViewById(id);
      if (addPartnerFlag == null) {
        break missingId;
      }

      id = R.id.completeRateTv;
      TextView completeRateTv = rootView.findViewById(id);
      if (completeRateTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.findBg;
      View findBg = rootView.findViewById(id);
      if (findBg == null) {
        break missingId;
      }

      id = R.id.goSquareBg;
      View goSquareBg = rootView.findViewById(id);
      if (goSquareBg == null) {
        break missingId;
      }

      id = R.id.goSquareTv;
      TextView goSquareTv = rootView.findViewById(id);
      if (goSquareTv == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.headerImage;
      SquareRoundImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.heartTv;
      TextView heartTv = rootView.findViewById(id);
      if (heartTv == null) {
        break missingId;
      }

      id = R.id.invitedBg;
      View invitedBg = rootView.findViewById(id);
      if (invitedBg == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nickName;
      MediumBoldTextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.partnerNumberTv;
      TextView partnerNumberTv = rootView.findViewById(id);
      if (partnerNumberTv == null) {
        break missingId;
      }

      id = R.id.postPartnerBg;
      View postPartnerBg = rootView.findViewById(id);
      if (postPartnerBg == null) {
        break missingId;
      }

      id = R.id.postPartnerClickArea;
      View postPartnerClickArea = rootView.findViewById(id);
      if (postPartnerClickArea == null) {
        break missingId;
      }

      id = R.id.postPartnerInfoTv;
      TextView postPartnerInfoTv = rootView.findViewById(id);
      if (postPartnerInfoTv == null) {
        break missingId;
      }

      // The root is cast after postPartnerInfoTv and before tagsList. A root that is not a
      // ConstraintLayout fails here before tagsList is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tagsList;
      RecyclerView tagsList = rootView.findViewById(id);
      if (tagsList == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list exactly, with rootView_
      // second to last.
      return new DialogPartnerMorePanelLayoutBinding((ConstraintLayout) rootView, addPartnerFlag,
          completeRateTv, contentLayout, divider, findBg, goSquareBg, goSquareTv, guideView,
          headerImage, heartTv, invitedBg, levelTv, nickName, partnerNumberTv, postPartnerBg,
          postPartnerClickArea, postPartnerInfoTv, rootView_, tagsList);
    }
    // For example, if tagsList is absent, id is R.id.tagsList when the block exits, and that
    // resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
