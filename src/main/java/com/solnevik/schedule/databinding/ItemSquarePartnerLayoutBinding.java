/*
 * Gives typed access to the 23 child views of the item_square_partner_layout, which has a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind looks up each
 * child by ID in the same order as the fields and returns a binding only when every lookup
 * succeeds, so all public fields are non-null. The first ID that cannot be found is thrown as a
 * NullPointerException, and a view of the wrong class fails its cast with ClassCastException.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.dravevik.friend.view.MediumBoldTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;
import com.solnevik.schedule.widgets.partner.HalfBgTextView;
import com.solnevik.schedule.widgets.partner.MyPartnerTagView;

/**
 * ItemSquarePartnerLayout view binding.
 */
public final class ItemSquarePartnerLayoutBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a plain View without a cast, so any view class with this ID is accepted.
   */
  @NonNull
  public final View bg;

  /**
   * A Space takes layout room but draws nothing.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView buildPartnerTv;

  @NonNull
  public final View descBg;

  /**
   * bind casts to HalfBgTextView, so the view with ID descTitleTv must be that class or a
   * subclass.
   */
  @NonNull
  public final HalfBgTextView descTitleTv;

  @NonNull
  public final TextView descValueTv;

  /**
   * Must be a SquareRoundImageView, or the cast in bind throws.
   */
  @NonNull
  public final SquareRoundImageView headerImage;

  @NonNull
  public final TextView ipAddressTv;

  @NonNull
  public final TextView levelTv;

  /**
   * Must be a MediumBoldTextView for the cast in bind to pass.
   */
  @NonNull
  public final MediumBoldTextView nameTv;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final View previewPhotoBg;

  @NonNull
  public final HalfBgTextView requireTitleTv;

  @NonNull
  public final TextView requireValueTv;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references.
   */
  @NonNull
  public final Group secondLineGroup;

  @NonNull
  public final ImageView squareStudingImg;

  /**
   * Also a Group, so its visibility changes reach each view it references.
   */
  @NonNull
  public final Group studingGroup;

  @NonNull
  public final View studyStroke;

  /**
   * Must be an SVGAImageView from the svgaplayer library, or bind fails with ClassCastException.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final View tagsCoverView;

  /**
   * bind casts this view to MyPartnerTagView.
   */
  @NonNull
  public final MyPartnerTagView tagsList;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView userDataTv;

  /**
   * Takes 24 views, several of the same type. An argument placed in the wrong slot of another View
   * or TextView parameter still compiles but binds the wrong view.
   */
  private ItemSquarePartnerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull TextView buildPartnerTv, @NonNull View descBg,
      @NonNull HalfBgTextView descTitleTv, @NonNull TextView descValueTv,
      @NonNull SquareRoundImageView headerImage, @NonNull TextView ipAddressTv,
      @NonNull TextView levelTv, @NonNull MediumBoldTextView nameTv, @NonNull ImageView previewImg,
      @NonNull View previewPhotoBg, @NonNull HalfBgTextView requireTitleTv,
      @NonNull TextView requireValueTv, @NonNull Group secondLineGroup,
      @NonNull ImageView squareStudingImg, @NonNull Group studingGroup, @NonNull View studyStroke,
      @NonNull SVGAImageView svgaImage, @NonNull View tagsCoverView,
      @NonNull MyPartnerTagView tagsList, @NonNull Space topSpace, @NonNull TextView userDataTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.buildPartnerTv = buildPartnerTv;
    this.descBg = descBg;
    this.descTitleTv = descTitleTv;
    this.descValueTv = descValueTv;
    this.headerImage = headerImage;
    this.ipAddressTv = ipAddressTv;
    this.levelTv = levelTv;
    this.nameTv = nameTv;
    this.previewImg = previewImg;
    this.previewPhotoBg = previewPhotoBg;
    this.requireTitleTv = requireTitleTv;
    this.requireValueTv = requireValueTv;
    this.secondLineGroup = secondLineGroup;
    this.squareStudingImg = squareStudingImg;
    this.studingGroup = studingGroup;
    this.studyStroke = studyStroke;
    this.svgaImage = svgaImage;
    this.tagsCoverView = tagsCoverView;
    this.tagsList = tagsList;
    this.topSpace = topSpace;
    this.userDataTv = userDataTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquarePartnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquarePartnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ConstraintLayout root, not the parent, is returned and
    // bound. Attaching is left to addView.
    View root = inflater.inflate(R.layout.item_square_partner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquarePartnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before findViewById, so a break carries the ID of the view that was not
    // found.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.buildPartnerTv;
      TextView buildPartnerTv = (TextView) rootView.findViewById(id);
      if (buildPartnerTv == null) {
        break missingId;
      }

      id = R.id.descBg;
      // Plain View lookups such as descBg, previewPhotoBg, studyStroke and tagsCoverView fail only
      // when the ID is absent.
      View descBg = rootView.findViewById(id);
      if (descBg == null) {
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

      id = R.id.headerImage;
      SquareRoundImageView headerImage = (SquareRoundImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ipAddressTv;
      TextView ipAddressTv = (TextView) rootView.findViewById(id);
      if (ipAddressTv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = (TextView) rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      MediumBoldTextView nameTv = (MediumBoldTextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.previewImg;
      ImageView previewImg = (ImageView) rootView.findViewById(id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.previewPhotoBg;
      View previewPhotoBg = rootView.findViewById(id);
      if (previewPhotoBg == null) {
        break missingId;
      }

      id = R.id.requireTitleTv;
      HalfBgTextView requireTitleTv = (HalfBgTextView) rootView.findViewById(id);
      if (requireTitleTv == null) {
        break missingId;
      }

      id = R.id.requireValueTv;
      TextView requireValueTv = (TextView) rootView.findViewById(id);
      if (requireValueTv == null) {
        break missingId;
      }

      id = R.id.secondLineGroup;
      // Groups are found by ID like ordinary children, so a Group removed from the layout breaks
      // binding.
      Group secondLineGroup = (Group) rootView.findViewById(id);
      if (secondLineGroup == null) {
        break missingId;
      }

      id = R.id.squareStudingImg;
      ImageView squareStudingImg = (ImageView) rootView.findViewById(id);
      if (squareStudingImg == null) {
        break missingId;
      }

      id = R.id.studingGroup;
      Group studingGroup = (Group) rootView.findViewById(id);
      if (studingGroup == null) {
        break missingId;
      }

      id = R.id.studyStroke;
      View studyStroke = rootView.findViewById(id);
      if (studyStroke == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tagsCoverView;
      View tagsCoverView = rootView.findViewById(id);
      if (tagsCoverView == null) {
        break missingId;
      }

      id = R.id.tagsList;
      MyPartnerTagView tagsList = (MyPartnerTagView) rootView.findViewById(id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.userDataTv;
      TextView userDataTv = (TextView) rootView.findViewById(id);
      if (userDataTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Among the many
      // TextView and View arguments, a swap would not be caught when compiling.
      return new ItemSquarePartnerLayoutBinding((ConstraintLayout) rootView, bg, bottomSpace,
          buildPartnerTv, descBg, descTitleTv, descValueTv, headerImage, ipAddressTv, levelTv, nameTv,
          previewImg, previewPhotoBg, requireTitleTv, requireValueTv, secondLineGroup, squareStudingImg,
          studingGroup, studyStroke, svgaImage, tagsCoverView, tagsList, topSpace, userDataTv);
    }
    // Suppose previewImg and userDataTv are both missing: the message names only previewImg, since
    // its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
