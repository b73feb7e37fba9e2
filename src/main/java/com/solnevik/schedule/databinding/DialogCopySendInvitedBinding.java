/*
 * Binds the required children of an inflated ConstraintLayout dialog layout to final fields: a
 * plain View, a nested ConstraintLayout and three TextViews. inflate creates the hierarchy,
 * optionally adds it to a parent, and calls bind. bind checks each ID in order and throws a
 * NullPointerException naming the first absent one. rootContainer is the same object as the root
 * that getRoot returns.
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

import com.solnevik.schedule.R;

public final class DialogCopySendInvitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View buttonBg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView titleTv;

  private DialogCopySendInvitedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View buttonBg, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView contentTv, @NonNull TextView copyTv,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.buttonBg = buttonBg;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.copyTv = copyTv;
    this.rootContainer = rootContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCopySendInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopySendInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, so bind always
    // receives the view whose children it searches.
    View root = inflater.inflate(R.layout.dialog_copy_send_invited, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopySendInvitedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonBg;
      View buttonBg = rootView.findViewById(id);
      if (buttonBg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      // Taken from the root by cast, not lookup. The cast runs before the titleTv check, so a root
      // of the wrong type throws ClassCastException even when titleTv is also absent.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogCopySendInvitedBinding((ConstraintLayout) rootView, buttonBg, contentLayout,
          contentTv, copyTv, rootContainer, titleTv);
    }
    // For example, if buttonBg, contentLayout and contentTv exist but copyTv does not, id is
    // R.id.copyTv and later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
