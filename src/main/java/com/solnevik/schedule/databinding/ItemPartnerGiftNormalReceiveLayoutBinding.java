/*
 * Gives typed access to the item_partner_gift_normal_receive_layout views, whose root is a
 * ConstraintLayout. inflate inflates the layout and, if asked, adds it to the parent, then
 * delegates to bind. bind finds six required children in a fixed order and stops at the first
 * absent one with a NullPointerException naming its ID. Both root fields refer to the same cast
 * root view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class ItemPartnerGiftNormalReceiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firstLine;

  /**
   * The view with R.id.giftImage must be an SVGAImageView from the svgaplayer library, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView giftImage;

  @NonNull
  public final TextView giftTotal;

  @NonNull
  public final TextView honeyNumberTv;

  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  /**
   * The field name matches the ID R.id.seconeLine exactly, so a rename in the layout has to change
   * both.
   */
  @NonNull
  public final TextView seconeLine;

  @NonNull
  public final TextView standbyTv;

  private ItemPartnerGiftNormalReceiveLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView firstLine, @NonNull SVGAImageView giftImage, @NonNull TextView giftTotal,
      @NonNull TextView honeyNumberTv, @NonNull ConstraintLayout rootLayoutAlias,
      @NonNull TextView seconeLine, @NonNull TextView standbyTv) {
    this.rootLayout = rootLayout;
    this.firstLine = firstLine;
    this.giftImage = giftImage;
    this.giftTotal = giftTotal;
    this.honeyNumberTv = honeyNumberTv;
    this.rootLayoutAlias = rootLayoutAlias;
    this.seconeLine = seconeLine;
    this.standbyTv = standbyTv;
  }

  /**
   * Each assignment to id comes before its lookup, so when a lookup returns null and breaks, id
   * holds that view's ID. Example: with firstLine and giftImage present and giftTotal absent, the
   * thrown message names giftTotal, and honeyNumberTv is never checked.
   */
  @NonNull
  public static ItemPartnerGiftNormalReceiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstLine;
      TextView firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.giftImage;
      SVGAImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftTotal;
      TextView giftTotal = rootView.findViewById(id);
      if (giftTotal == null) {
        break missingId;
      }

      id = R.id.honeyNumberTv;
      TextView honeyNumberTv = rootView.findViewById(id);
      if (honeyNumberTv == null) {
        break missingId;
      }

      // This step is a cast, not a lookup, so it cannot break. A root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

      id = R.id.seconeLine;
      TextView seconeLine = rootView.findViewById(id);
      if (seconeLine == null) {
        break missingId;
      }

      id = R.id.standbyTv;
      TextView standbyTv = rootView.findViewById(id);
      if (standbyTv == null) {
        break missingId;
      }

      // The binding is created only when all six lookups have succeeded, which is what lets every
      // public field be marked non-null.
      return new ItemPartnerGiftNormalReceiveLayoutBinding((ConstraintLayout) rootView, firstLine,
          giftImage, giftTotal, honeyNumberTv, rootLayoutAlias, seconeLine, standbyTv);
    }
    // This line runs only through a break. getResourceName converts the stored int ID into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPartnerGiftNormalReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPartnerGiftNormalReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own view. Attaching it inside
    // inflate would make LayoutInflater return the parent instead.
    View root = inflater.inflate(R.layout.item_partner_gift_normal_receive_layout, parent, false);
    // parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
