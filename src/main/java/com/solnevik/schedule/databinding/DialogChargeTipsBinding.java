/*
 * Gives typed access to the views of the dialog_charge_tips layout, whose root is a FrameLayout.
 * inflate builds the tree and hands its root to bind. bind checks each required child by id, in
 * order, and either returns a binding or throws naming the first id it could not find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogChargeTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button chargeBtn;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout tipsWrapper;

  private DialogChargeTipsBinding(@NonNull FrameLayout rootView, @NonNull Button chargeBtn,
      @NonNull ImageView ivBg, @NonNull ImageView ivCloseDialog, @NonNull FrameLayout container,
      @NonNull ConstraintLayout tipsWrapper) {
    this.rootView = rootView;
    this.chargeBtn = chargeBtn;
    this.ivBg = ivBg;
    this.ivCloseDialog = ivCloseDialog;
    this.container = container;
    this.tipsWrapper = tipsWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that bind always receives the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_charge_tips, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeTipsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If chargeBtn is found but iv_bg is not, id still holds R.id.iv_bg when the break runs, and
    // that name ends up in the exception.
    missingId: {
      id = R.id.chargeBtn;
      Button chargeBtn = (Button) rootView.findViewById(id);
      if (chargeBtn == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = (ImageView) rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself, so container and getRoot()
      // return the same object and id keeps its previous value. A root of another type fails this
      // cast with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tipsWrapper;
      ConstraintLayout tipsWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (tipsWrapper == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new DialogChargeTipsBinding((FrameLayout) rootView, chargeBtn, ivBg, ivCloseDialog,
          container, tipsWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
