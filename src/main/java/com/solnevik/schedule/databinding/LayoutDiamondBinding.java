/*
 * Binds layout_diamond, rooted at a ConstraintLayout, and exposes eight children: three
 * ImageViews, two MediumBoldTextViews, two TextViews and a ConstraintLayout Group. inflate builds
 * a detached root, optionally adds it to the parent, and passes it to bind. bind resolves the
 * eight ids in field order, exits its labelled block at the first null lookup, and reports that id
 * by resource name. Once construction succeeds, every field refers to a non-null view.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView diamondImage;

  @NonNull
  public final MediumBoldTextView diamondNumberTv;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing
   * gpSend's visibility affects those views together.
   */
  @NonNull
  public final Group gpSend;

  @NonNull
  public final ImageView ivBgPanel;

  @NonNull
  public final ImageView ivTagFire;

  @NonNull
  public final MediumBoldTextView moneyTv;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendTag;

  private LayoutDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView diamondImage, @NonNull MediumBoldTextView diamondNumberTv,
      @NonNull Group gpSend, @NonNull ImageView ivBgPanel, @NonNull ImageView ivTagFire,
      @NonNull MediumBoldTextView moneyTv, @NonNull TextView tvSend,
      @NonNull TextView tvSendTag) {
    this.rootView = rootView;
    this.diamondImage = diamondImage;
    this.diamondNumberTv = diamondNumberTv;
    this.gpSend = gpSend;
    this.ivBgPanel = ivBgPanel;
    this.ivTagFire = ivTagFire;
    this.moneyTv = moneyTv;
    this.tvSend = tvSend;
    this.tvSendTag = tvSendTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_diamond, parent, false);
    // With attachToParent true, parent must be non-null. The root is added using the layout
    // parameters derived from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiamondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diamondImage;
      ImageView diamondImage = rootView.findViewById(id);
      if (diamondImage == null) {
        break missingId;
      }

      id = R.id.diamondNumberTv;
      MediumBoldTextView diamondNumberTv = rootView.findViewById(id);
      if (diamondNumberTv == null) {
        break missingId;
      }

      // The ids here mix camelCase and snake_case, while every field is camelCase. Renaming a
      // resource requires changing the matching R.id reference, not the field.
      id = R.id.gp_send;
      Group gpSend = rootView.findViewById(id);
      if (gpSend == null) {
        break missingId;
      }

      id = R.id.iv_bg_panel;
      ImageView ivBgPanel = rootView.findViewById(id);
      if (ivBgPanel == null) {
        break missingId;
      }

      id = R.id.iv_tag_fire;
      ImageView ivTagFire = rootView.findViewById(id);
      if (ivTagFire == null) {
        break missingId;
      }

      id = R.id.moneyTv;
      MediumBoldTextView moneyTv = rootView.findViewById(id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_tag;
      TextView tvSendTag = rootView.findViewById(id);
      if (tvSendTag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight lookups succeed, so a root of
      // another class throws ClassCastException.
      return new LayoutDiamondBinding((ConstraintLayout) rootView, diamondImage, diamondNumberTv,
          gpSend, ivBgPanel, ivTagFire, moneyTv, tvSend, tvSendTag);
    }
    // For example, if diamondImage and diamondNumberTv exist but gp_send does not, id equals
    // R.id.gp_send when the block exits, so that entry is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
