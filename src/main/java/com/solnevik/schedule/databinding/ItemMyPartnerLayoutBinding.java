/*
 * Binds the children of the item_my_partner_layout resource to typed public final fields, so
 * callers reach each view without their own lookups. Either inflate overload inflates the layout
 * and passes its root to bind. bind finds all twenty-one child views by id in a fixed order, and
 * builds the instance only when every one is present. The first failed lookup leaves the labeled
 * block and ends in a NullPointerException naming that id, so a constructed binding never holds a
 * null view. The root must be a ConstraintLayout, because bind casts it to that type.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;
import com.solnevik.schedule.widgets.ad.ShakeImageView;
import com.solnevik.schedule.widgets.partner.MyPartnerTagView;
import com.solnevik.schedule.widgets.partner.PartnerProgressView;

public final class ItemMyPartnerLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which hands back the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShakeImageView alarmImg;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ShakeImageView goDetailAlarmImg;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout, so
   * setting visibility on this one field shows or hides that whole set at once.
   */
  @NonNull
  public final Group goDetailGroup;

  @NonNull
  public final ImageView goPartnerDetailImg;

  @NonNull
  public final SquareRoundImageView headerImage;

  @NonNull
  public final ImageView honeyBg;

  @NonNull
  public final MediumBoldTextView nameTv;

  @NonNull
  public final TextView optionsTv;

  @NonNull
  public final TextView partnerHoneyNumberTv;

  @NonNull
  public final ImageView partnerIsStudyImg;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final View previewPhotoBg;

  @NonNull
  public final PartnerProgressView progress;

  /**
   * Like goDetailGroup, a visibility change here spreads to each view the group references.
   */
  @NonNull
  public final Group remindGroup;

  @NonNull
  public final ImageView remindImg;

  @NonNull
  public final View tagsCoverView;

  @NonNull
  public final MyPartnerTagView tagsList;

  @NonNull
  public final Space topSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ItemMyPartnerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShakeImageView alarmImg, @NonNull View bg, @NonNull Space bottomSpace,
      @NonNull TextView descTv, @NonNull ShakeImageView goDetailAlarmImg,
      @NonNull Group goDetailGroup, @NonNull ImageView goPartnerDetailImg,
      @NonNull SquareRoundImageView headerImage, @NonNull ImageView honeyBg,
      @NonNull MediumBoldTextView nameTv, @NonNull TextView optionsTv,
      @NonNull TextView partnerHoneyNumberTv, @NonNull ImageView partnerIsStudyImg,
      @NonNull ImageView previewImg, @NonNull View previewPhotoBg,
      @NonNull PartnerProgressView progress, @NonNull Group remindGroup,
      @NonNull ImageView remindImg, @NonNull View tagsCoverView, @NonNull MyPartnerTagView tagsList,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.alarmImg = alarmImg;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.descTv = descTv;
    this.goDetailAlarmImg = goDetailAlarmImg;
    this.goDetailGroup = goDetailGroup;
    this.goPartnerDetailImg = goPartnerDetailImg;
    this.headerImage = headerImage;
    this.honeyBg = honeyBg;
    this.nameTv = nameTv;
    this.optionsTv = optionsTv;
    this.partnerHoneyNumberTv = partnerHoneyNumberTv;
    this.partnerIsStudyImg = partnerIsStudyImg;
    this.previewImg = previewImg;
    this.previewPhotoBg = previewPhotoBg;
    this.progress = progress;
    this.remindGroup = remindGroup;
    this.remindImg = remindImg;
    this.tagsCoverView = tagsCoverView;
    this.tagsList = tagsList;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false. The root
   * stays detached, and no parent is available to supply its layout params.
   */
  @NonNull
  public static ItemMyPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater build the root's layout params from it, even though
   * inflate below never attaches. Attaching happens only through the explicit addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemMyPartnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than parent, and bind needs that
    // root to cast and search.
    View root = inflater.inflate(R.layout.item_my_partner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout's children, including one inflated elsewhere,
   * because findViewById searches the view and its descendants. Lookups stop at the first miss, so
   * when several views are absent only the earliest in this order is reported.
   */
  @NonNull
  public static ItemMyPartnerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // The block has two exits: the return at its end when every lookup succeeds, or a break from
    // any null check, which falls through to the exception below.
    missingId: {
      id = R.id.alarmImg;
      ShakeImageView alarmImg = rootView.findViewById(id);
      if (alarmImg == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.goDetailAlarmImg;
      ShakeImageView goDetailAlarmImg = rootView.findViewById(id);
      if (goDetailAlarmImg == null) {
        break missingId;
      }

      id = R.id.goDetailGroup;
      Group goDetailGroup = rootView.findViewById(id);
      if (goDetailGroup == null) {
        break missingId;
      }

      id = R.id.goPartnerDetailImg;
      ImageView goPartnerDetailImg = rootView.findViewById(id);
      if (goPartnerDetailImg == null) {
        break missingId;
      }

      id = R.id.headerImage;
      SquareRoundImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.honeyBg;
      ImageView honeyBg = rootView.findViewById(id);
      if (honeyBg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      MediumBoldTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.optionsTv;
      TextView optionsTv = rootView.findViewById(id);
      if (optionsTv == null) {
        break missingId;
      }

      id = R.id.partnerHoneyNumberTv;
      TextView partnerHoneyNumberTv = rootView.findViewById(id);
      if (partnerHoneyNumberTv == null) {
        break missingId;
      }

      id = R.id.partnerIsStudyImg;
      ImageView partnerIsStudyImg = rootView.findViewById(id);
      if (partnerIsStudyImg == null) {
        break missingId;
      }

      id = R.id.previewImg;
      ImageView previewImg = rootView.findViewById(id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.previewPhotoBg;
      View previewPhotoBg = rootView.findViewById(id);
      if (previewPhotoBg == null) {
        break missingId;
      }

      id = R.id.progress;
      PartnerProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remindGroup;
      Group remindGroup = rootView.findViewById(id);
      if (remindGroup == null) {
        break missingId;
      }

      id = R.id.remindImg;
      ImageView remindImg = rootView.findViewById(id);
      if (remindImg == null) {
        break missingId;
      }

      id = R.id.tagsCoverView;
      View tagsCoverView = rootView.findViewById(id);
      if (tagsCoverView == null) {
        break missingId;
      }

      id = R.id.tagsList;
      MyPartnerTagView tagsList = rootView.findViewById(id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // If the view passed in is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view exception; every child argument is non-null by this point.
      return new ItemMyPartnerLayoutBinding((ConstraintLayout) rootView, alarmImg, bg, bottomSpace,
          descTv, goDetailAlarmImg, goDetailGroup, goPartnerDetailImg, headerImage, honeyBg, nameTv,
          optionsTv, partnerHoneyNumberTv, partnerIsStudyImg, previewImg, previewPhotoBg, progress,
          remindGroup, remindImg, tagsCoverView, tagsList, topSpace);
    }
    // id still holds the lookup that failed, so the message names that exact resource. For
    // example, if the first lookup fails, the message reads "Missing required view with ID:
    // com.solnevik.schedule:id/alarmImg".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so a caller binding the wrong layout gets no binding
    // object back at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
