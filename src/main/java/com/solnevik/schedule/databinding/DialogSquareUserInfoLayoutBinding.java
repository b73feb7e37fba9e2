/*
 * Gives typed, non-null access to every view of the dialog_square_user_info_layout layout, whose
 * root is a ConstraintLayout. Both inflate methods inflate that layout and pass the root to bind.
 * bind finds each required view by id in a fixed order, casts it to its declared type and, only
 * when all are present, hands them to the private constructor. A lookup that comes back empty ends
 * bind with a NullPointerException naming the missing id. The resulting object holds only final
 * references, and the root is exposed twice, through getRoot and through the rootLayout field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.opensource.svgaplayer.SVGAImageView;
import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;
import com.solnevik.schedule.widgets.partner.HalfBgTextView;
import com.solnevik.schedule.widgets.partner.MyPartnerTagView;

/**
 * Instances come only from bind, since the constructor is private; the final fields mean the view
 * references cannot be swapped after binding, though the views themselves can still be changed.
 */
public final class DialogSquareUserInfoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout, because bind casts the one root view
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SVGAImageView comes from the com.opensource.svgaplayer library; the animView view in the
   * layout must be of that class for bind to succeed.
   */
  @NonNull
  public final SVGAImageView animView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final View boardView;

  @NonNull
  public final View bookFlag;

  @NonNull
  public final View bottomBg;

  /**
   * This Space is the androidx.legacy.widget class, while DialogStrictFocusNoticeBinding uses
   * android.widget.Space for its own bottomSpace; the bottomSpace view in this layout must be of
   * the androidx.legacy class or the cast in bind fails.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView completeRateTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final HalfBgTextView descTitleTv;

  @NonNull
  public final TextView descValueTv;

  @NonNull
  public final ViewPager2 giftListView;

  @NonNull
  public final TextView giftTitleTv;

  /**
   * Guideline is looked up like any other view, so removing it from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final SquareRoundImageView headImage;

  @NonNull
  public final View heartBg;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final TextView ipAddressTv;

  @NonNull
  public final View leftScrollView;

  @NonNull
  public final View leftScrollViewClickArea;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final Guideline nickNameGuide;

  /**
   * This MediumBoldTextView comes from com.dravevik.friend.view. It is a different class from the one
   * of the same name in com.solnevik.schedule.widgets, so the layout tag must match this one.
   */
  @NonNull
  public final MediumBoldTextView nickNameTv;

  @NonNull
  public final TextView noGiftTv;

  @NonNull
  public final TextView partnerNumberTv;

  @NonNull
  public final TextView praiseNumberTv;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final ImageView requestPartnerImg;

  @NonNull
  public final HalfBgTextView requireTitleTv;

  @NonNull
  public final View rightScrollView;

  @NonNull
  public final View rightScrollViewClickArea;

  /**
   * Not found by id: bind sets it to the root view itself, so rootLayout and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up after the root cast, so its absence is only reported when the root really is a
   * ConstraintLayout.
   */
  @NonNull
  public final MyPartnerTagView tagsList;

  @NonNull
  public final ImageView userPhotoImg;

  /**
   * Does no checking of its own; the non-null promise on every field rests on bind having tested
   * each lookup before calling it.
   */
  private DialogSquareUserInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView animView, @NonNull ImageView bg, @NonNull View boardView,
      @NonNull View bookFlag, @NonNull View bottomBg, @NonNull Space bottomSpace,
      @NonNull TextView completeRateTv, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView contentTv, @NonNull HalfBgTextView descTitleTv,
      @NonNull TextView descValueTv, @NonNull ViewPager2 giftListView,
      @NonNull TextView giftTitleTv, @NonNull Guideline guide, @NonNull SquareRoundImageView headImage,
      @NonNull View heartBg, @NonNull ImageView heartImage, @NonNull TextView ipAddressTv,
      @NonNull View leftScrollView, @NonNull View leftScrollViewClickArea, @NonNull TextView levelTv,
      @NonNull Guideline nickNameGuide, @NonNull MediumBoldTextView nickNameTv,
      @NonNull TextView noGiftTv, @NonNull TextView partnerNumberTv,
      @NonNull TextView praiseNumberTv, @NonNull TextView reportTv,
      @NonNull ImageView requestPartnerImg, @NonNull HalfBgTextView requireTitleTv,
      @NonNull View rightScrollView, @NonNull View rightScrollViewClickArea,
      @NonNull ConstraintLayout rootLayout, @NonNull MyPartnerTagView tagsList,
      @NonNull ImageView userPhotoImg) {
    this.rootView = rootView;
    this.animView = animView;
    this.bg = bg;
    this.boardView = boardView;
    this.bookFlag = bookFlag;
    this.bottomBg = bottomBg;
    this.bottomSpace = bottomSpace;
    this.completeRateTv = completeRateTv;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.descTitleTv = descTitleTv;
    this.descValueTv = descValueTv;
    this.giftListView = giftListView;
    this.giftTitleTv = giftTitleTv;
    this.guide = guide;
    this.headImage = headImage;
    this.heartBg = heartBg;
    this.heartImage = heartImage;
    this.ipAddressTv = ipAddressTv;
    this.leftScrollView = leftScrollView;
    this.leftScrollViewClickArea = leftScrollViewClickArea;
    this.levelTv = levelTv;
    this.nickNameGuide = nickNameGuide;
    this.nickNameTv = nickNameTv;
    this.noGiftTv = noGiftTv;
    this.partnerNumberTv = partnerNumberTv;
    this.praiseNumberTv = praiseNumberTv;
    this.reportTv = reportTv;
    this.requestPartnerImg = requestPartnerImg;
    this.requireTitleTv = requireTitleTv;
    this.rightScrollView = rightScrollView;
    this.rightScrollViewClickArea = rightScrollViewClickArea;
    this.rootLayout = rootLayout;
    this.tagsList = tagsList;
    this.userPhotoImg = userPhotoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, so callers get the root without casting it
    // themselves.
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams from a container, and
   * nothing is attached; the caller must add getRoot() to a view or dialog itself.
   */
  @NonNull
  public static DialogSquareUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since with true the code calls addView
   * on it.
   */
  @NonNull
  public static DialogSquareUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs, rather than parent; a non-null parent still lets the root's layout_ attributes become
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_square_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is cast to its field's type as it is found, so a view of another class throws
   * ClassCastException at that step instead of the missing-view error.
   */
  @NonNull
  public static DialogSquareUserInfoLayoutBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below with id still naming
    // that view; the return inside is reached only when every lookup succeeded.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported:
      // with both heartImage and reportTv absent, the error names heartImage.
      id = R.id.animView;
      SVGAImageView animView = (SVGAImageView) rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.boardView;
      View boardView = rootView.findViewById(id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.bookFlag;
      View bookFlag = rootView.findViewById(id);
      if (bookFlag == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.completeRateTv;
      TextView completeRateTv = (TextView) rootView.findViewById(id);
      if (completeRateTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.descTitleTv;
      HalfBgTextView descTitleTv = (HalfBgTextView) rootView.findViewById(id);
      if (descTitleTv == null) {
        break missingId;
      }

      id = R.id.descValueTv;
      TextView descValueTv = (TextView) rootView.findViewById(id);
      if (descValueTv == null) {
        break missingId;
      }

      id = R.id.giftListView;
      ViewPager2 giftListView = (ViewPager2) rootView.findViewById(id);
      if (giftListView == null) {
        break missingId;
      }

      id = R.id.giftTitleTv;
      TextView giftTitleTv = (TextView) rootView.findViewById(id);
      if (giftTitleTv == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = (Guideline) rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.headImage;
      SquareRoundImageView headImage = (SquareRoundImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.heartBg;
      View heartBg = rootView.findViewById(id);
      if (heartBg == null) {
        break missingId;
      }

      id = R.id.heartImage;
      ImageView heartImage = (ImageView) rootView.findViewById(id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.ipAddressTv;
      TextView ipAddressTv = (TextView) rootView.findViewById(id);
      if (ipAddressTv == null) {
        break missingId;
      }

      id = R.id.leftScrollView;
      View leftScrollView = rootView.findViewById(id);
      if (leftScrollView == null) {
        break missingId;
      }

      id = R.id.leftScrollViewClickArea;
      View leftScrollViewClickArea = rootView.findViewById(id);
      if (leftScrollViewClickArea == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = (TextView) rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nickNameGuide;
      Guideline nickNameGuide = (Guideline) rootView.findViewById(id);
      if (nickNameGuide == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      MediumBoldTextView nickNameTv = (MediumBoldTextView) rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.noGiftTv;
      TextView noGiftTv = (TextView) rootView.findViewById(id);
      if (noGiftTv == null) {
        break missingId;
      }

      id = R.id.partnerNumberTv;
      TextView partnerNumberTv = (TextView) rootView.findViewById(id);
      if (partnerNumberTv == null) {
        break missingId;
      }

      id = R.id.praiseNumberTv;
      TextView praiseNumberTv = (TextView) rootView.findViewById(id);
      if (praiseNumberTv == null) {
        break missingId;
      }

      id = R.id.reportTv;
      TextView reportTv = (TextView) rootView.findViewById(id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.requestPartnerImg;
      ImageView requestPartnerImg = (ImageView) rootView.findViewById(id);
      if (requestPartnerImg == null) {
        break missingId;
      }

      id = R.id.requireTitleTv;
      HalfBgTextView requireTitleTv = (HalfBgTextView) rootView.findViewById(id);
      if (requireTitleTv == null) {
        break missingId;
      }

      id = R.id.rightScrollView;
      View rightScrollView = rootView.findViewById(id);
      if (rightScrollView == null) {
        break missingId;
      }

      id = R.id.rightScrollViewClickArea;
      View rightScrollViewClickArea = rootView.findViewById(id);
      if (rightScrollViewClickArea == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a lookup; this cast runs before tagsList and
      // userPhotoImg are checked, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tagsList;
      MyPartnerTagView tagsList = (MyPartnerTagView) rootView.findViewById(id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.userPhotoImg;
      ImageView userPhotoImg = (ImageView) rootView.findViewById(id);
      if (userPhotoImg == null) {
        break missingId;
      }

      return new DialogSquareUserInfoLayoutBinding((ConstraintLayout) rootView, animView, bg,
          boardView, bookFlag, bottomBg, bottomSpace, completeRateTv, contentLayout, contentTv,
          descTitleTv, descValueTv, giftListView, giftTitleTv, guide, headImage, heartBg, heartImage,
          ipAddressTv, leftScrollView, leftScrollViewClickArea, levelTv, nickNameGuide, nickNameTv,
          noGiftTv, partnerNumberTv, praiseNumberTv, reportTv, requestPartnerImg, requireTitleTv,
          rightScrollView, rightScrollViewClickArea, rootLayout, tagsList, userPhotoImg);
    }
    // id holds the last value assigned before the break, e.g. R.id.levelTv when that view is
    // absent, and getResourceName renders it in its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods either yield a
    // binding with every field set or do not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
