/*
 * Inflates the R.layout.dialog_partner_pk_res_layout layout and holds typed references to its
 * views, so callers reach them through fields instead of repeated findViewById calls. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * has all sixteen public view fields set and non-null. bind stops at the first absent id and
 * throws a NullPointerException naming it rather than returning a partial object. It also casts
 * the root to ConstraintLayout, so the layout's top element must be that type.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogPartnerPkResLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; the public rootLayout field below refers to this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomDescText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView honeyNumberText;

  @NonNull
  public final TextView kingFlagText;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
   * references in the layout, so callers can show or hide that whole set through this one field.
   */
  @NonNull
  public final Group kingGroup;

  @NonNull
  public final MediumBoldTextView kingNameText;

  @NonNull
  public final RoundedImageView myHeadImage;

  @NonNull
  public final MediumBoldTextView myRateText;

  @NonNull
  public final MediumBoldTextView noKingText;

  @NonNull
  public final RoundedImageView partnerHeadImage;

  @NonNull
  public final MediumBoldTextView partnerRateText;

  @NonNull
  public final View pkBackground;

  /**
   * Not found by id: bind assigns the cast root view itself here, so this is the same instance
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View vsView;

  /**
   * Private, so instances come only from bind; it stores each argument as given and checks
   * nothing, relying on bind to have rejected nulls first.
   */
  private DialogPartnerPkResLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomDescText, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline guideLine, @NonNull TextView honeyNumberText,
      @NonNull TextView kingFlagText, @NonNull Group kingGroup,
      @NonNull MediumBoldTextView kingNameText, @NonNull RoundedImageView myHeadImage,
      @NonNull MediumBoldTextView myRateText, @NonNull MediumBoldTextView noKingText,
      @NonNull RoundedImageView partnerHeadImage, @NonNull MediumBoldTextView partnerRateText,
      @NonNull View pkBackground, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull View vsView) {
    this.rootView = rootView;
    this.bottomDescText = bottomDescText;
    this.contentLayout = contentLayout;
    this.guideLine = guideLine;
    this.honeyNumberText = honeyNumberText;
    this.kingFlagText = kingFlagText;
    this.kingGroup = kingGroup;
    this.kingNameText = kingNameText;
    this.myHeadImage = myHeadImage;
    this.myRateText = myRateText;
    this.noKingText = noKingText;
    this.partnerHeadImage = partnerHeadImage;
    this.partnerRateText = partnerRateText;
    this.pkBackground = pkBackground;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.vsView = vsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartnerPkResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartnerPkResLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that parent, but always passes false
    // for attaching and adds the view itself afterwards; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_partner_pk_res_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartnerPkResLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Each step sets id before searching, so after a break id holds the id that just failed; when
    // several views are absent, the order of these checks decides which one is reported.
    missingId: {
      id = R.id.bottomDescTv;
      TextView bottomDescText = rootView.findViewById(id);
      if (bottomDescText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.honeyNumberTv;
      TextView honeyNumberText = rootView.findViewById(id);
      if (honeyNumberText == null) {
        break missingId;
      }

      id = R.id.kingFlagTv;
      TextView kingFlagText = rootView.findViewById(id);
      if (kingFlagText == null) {
        break missingId;
      }

      id = R.id.kingGroup;
      Group kingGroup = rootView.findViewById(id);
      if (kingGroup == null) {
        break missingId;
      }

      id = R.id.kingNameTv;
      // findViewById casts to the declared type at this assignment, so if the layout element with
      // this id is not a MediumBoldTextView this line throws ClassCastException rather than
      // breaking out.
      MediumBoldTextView kingNameText = rootView.findViewById(id);
      if (kingNameText == null) {
        break missingId;
      }

      id = R.id.myHeadImageView;
      RoundedImageView myHeadImage = rootView.findViewById(id);
      if (myHeadImage == null) {
        break missingId;
      }

      id = R.id.myRateTv;
      MediumBoldTextView myRateText = rootView.findViewById(id);
      if (myRateText == null) {
        break missingId;
      }

      id = R.id.noKingTv;
      MediumBoldTextView noKingText = rootView.findViewById(id);
      if (noKingText == null) {
        break missingId;
      }

      id = R.id.partnerHeadImageView;
      RoundedImageView partnerHeadImage = rootView.findViewById(id);
      if (partnerHeadImage == null) {
        break missingId;
      }

      id = R.id.partnerRateTv;
      MediumBoldTextView partnerRateText = rootView.findViewById(id);
      if (partnerRateText == null) {
        break missingId;
      }

      id = R.id.pkBg;
      View pkBackground = rootView.findViewById(id);
      if (pkBackground == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root itself is reused; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vs;
      View vsView = rootView.findViewById(id);
      if (vsView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new DialogPartnerPkResLayoutBinding((ConstraintLayout) rootView, bottomDescText,
          contentLayout, guideLine, honeyNumberText, kingFlagText, kingGroup, kingNameText,
          myHeadImage, myRateText, noKingText, partnerHeadImage, partnerRateText, pkBackground,
          rootLayout, titleText, vsView);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry; for example, if
    // bottomDescTv is found but contentLayout is not, id was last set to R.id.contentLayout and
    // the message ends with id/contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
