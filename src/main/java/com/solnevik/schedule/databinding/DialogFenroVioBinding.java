/*
 * Holds typed references to the views of the dialog_cat_coin layout, whose root must be a
 * FrameLayout. inflate builds that layout and passes its root to bind. bind looks up eighteen
 * child views by id in a fixed order, among them a ConstraintLayout content area, an SVGAImageView
 * and a constraint-layout Group. It throws with the resource name of the first view it cannot
 * find. rootLayoutRef is the root itself and is not looked up, and the private constructor stores
 * the references in final fields only after every lookup succeeds.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class DialogFenroVioBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns FrameLayout rather than ConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accelerateTv;

  @NonNull
  public final ImageView adGetImg;

  @NonNull
  public final SVGAImageView catImg;

  @NonNull
  public final ImageView coinFlag;

  @NonNull
  public final TextView coinNumberTv;

  @NonNull
  public final View contentBg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView getImg;

  @NonNull
  public final TextView hourDividerTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView maxLimitDescTv;

  @NonNull
  public final TextView minDividerTv;

  @NonNull
  public final TextView minTv;

  /**
   * A constraint-layout Group draws nothing itself but applies its visibility to the views it
   * references.
   */
  @NonNull
  public final Group normalGroup;

  @NonNull
  public final TextView rateTv;

  /**
   * Same object as rootView, set from the root in bind and not by an id lookup.
   */
  @NonNull
  public final FrameLayout rootLayoutRef;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final View whiteBg;

  private DialogFenroVioBinding(@NonNull FrameLayout rootView, @NonNull TextView accelerateTv,
      @NonNull ImageView adGetImg, @NonNull SVGAImageView catImg, @NonNull ImageView coinFlag,
      @NonNull TextView coinNumberTv, @NonNull View contentBg,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView getImg,
      @NonNull TextView hourDividerTv, @NonNull TextView hourTv, @NonNull TextView maxLimitDescTv,
      @NonNull TextView minDividerTv, @NonNull TextView minTv, @NonNull Group normalGroup,
      @NonNull TextView rateTv, @NonNull FrameLayout rootLayoutRef, @NonNull TextView secondTv,
      @NonNull TextView timeTitleTv, @NonNull View whiteBg) {
    this.rootView = rootView;
    this.accelerateTv = accelerateTv;
    this.adGetImg = adGetImg;
    this.catImg = catImg;
    this.coinFlag = coinFlag;
    this.coinNumberTv = coinNumberTv;
    this.contentBg = contentBg;
    this.contentLayout = contentLayout;
    this.getImg = getImg;
    this.hourDividerTv = hourDividerTv;
    this.hourTv = hourTv;
    this.maxLimitDescTv = maxLimitDescTv;
    this.minDividerTv = minDividerTv;
    this.minTv = minTv;
    this.normalGroup = normalGroup;
    this.rateTv = rateTv;
    this.rootLayoutRef = rootLayoutRef;
    this.secondTv = secondTv;
    this.timeTitleTv = timeTitleTv;
    this.whiteBg = whiteBg;
  }

  /**
   * Returns the FrameLayout root that was passed to bind, the view a caller attaches.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFenroVioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not turned into layout parameters;
    // the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFenroVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root, and parent, when given, only
    // supplies layout parameters; attachToParent true requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_cat_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFenroVioBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here to the error path with id naming that view; lookups run in
    // field order, so the first absent one in this order is the one reported.
    missingId: {
      id = R.id.accelerateTv;
      TextView accelerateTv = rootView.findViewById(id);
      if (accelerateTv == null) {
        break missingId;
      }

      id = R.id.adGetImg;
      ImageView adGetImg = rootView.findViewById(id);
      if (adGetImg == null) {
        break missingId;
      }

      id = R.id.catImg;
      // The generic findViewById casts to SVGAImageView, so a view with this id of another type
      // throws ClassCastException instead of the missing-view error.
      SVGAImageView catImg = rootView.findViewById(id);
      if (catImg == null) {
        break missingId;
      }

      // The resource id is coin_flag while the field is coinFlag, so a missing view is reported
      // under the coin_flag name.
      id = R.id.coin_flag;
      ImageView coinFlag = rootView.findViewById(id);
      if (coinFlag == null) {
        break missingId;
      }

      id = R.id.coinNumberTv;
      TextView coinNumberTv = rootView.findViewById(id);
      if (coinNumberTv == null) {
        break missingId;
      }

      id = R.id.contentBg;
      View contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.getImg;
      ImageView getImg = rootView.findViewById(id);
      if (getImg == null) {
        break missingId;
      }

      id = R.id.hourDividerTv;
      TextView hourDividerTv = rootView.findViewById(id);
      if (hourDividerTv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = rootView.findViewById(id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.maxLimitDescTv;
      TextView maxLimitDescTv = rootView.findViewById(id);
      if (maxLimitDescTv == null) {
        break missingId;
      }

      id = R.id.minDividerTv;
      TextView minDividerTv = rootView.findViewById(id);
      if (minDividerTv == null) {
        break missingId;
      }

      id = R.id.minTv;
      TextView minTv = rootView.findViewById(id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.normalGroup;
      Group normalGroup = rootView.findViewById(id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.rateTv;
      TextView rateTv = rootView.findViewById(id);
      if (rateTv == null) {
        break missingId;
      }

      // The root is cast without a lookup, so id stays R.id.rateTv; a root that is not a
      // FrameLayout throws ClassCastException here, before secondTv, timeTitleTv and whiteBg are
      // looked up.
      FrameLayout rootLayoutRef = (FrameLayout) rootView;

      id = R.id.secondTv;
      TextView secondTv = rootView.findViewById(id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.timeTitleTv;
      TextView timeTitleTv = rootView.findViewById(id);
      if (timeTitleTv == null) {
        break missingId;
      }

      id = R.id.whiteBg;
      View whiteBg = rootView.findViewById(id);
      if (whiteBg == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found views; rootView and rootLayoutRef are passed
      // as the same FrameLayout.
      return new DialogFenroVioBinding((FrameLayout) rootView, accelerateTv, adGetImg, catImg,
          coinFlag, coinNumberTv, contentBg, contentLayout, getImg, hourDividerTv, hourTv,
          maxLimitDescTv, minDividerTv, minTv, normalGroup, rateTv, rootLayoutRef, secondTv,
          timeTitleTv, whiteBg);
    }
    // For example, if accelerateTv and adGetImg are found but catImg is not, id is R.id.catImg and
    // the message ends with id/catImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
