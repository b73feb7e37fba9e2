/*
 * Binds the dialog_partner_detail_more_layout layout, whose root is a FrameLayout holding a cancel
 * text, a content container, a delete-partner text and a divider. inflate creates the tree
 * detached, optionally adds it to parent, and then calls bind. bind finds each required child by
 * id, or throws a NullPointerException that names the first id it could not find. Both getRoot and
 * the rootView field return the same FrameLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogPartnerDetailMoreLayoutBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the other dialog bindings, so getRoot is declared to return FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView deletePartnerTv;

  /**
   * The divider is kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout rootView;

  private DialogPartnerDetailMoreLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView deletePartnerTv, @NonNull View divider, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.cancelTv = cancelTv;
    this.contentLayout = contentLayout;
    this.deletePartnerTv = deletePartnerTv;
    this.divider = divider;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPartnerDetailMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartnerDetailMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches the view itself. Attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_partner_detail_more_layout, parent, false);
    // Calling addView here with a null parent throws, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartnerDetailMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. A break on any of them skips the rest and goes to the error
    // path with id set to the failing id.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deletePartnerTv;
      TextView deletePartnerTv = rootView.findViewById(id);
      if (deletePartnerTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after all four
      // children have been found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The same root object is passed twice: once as rootLayout for getRoot and once as the
      // public rootView.
      return new DialogPartnerDetailMoreLayoutBinding((FrameLayout) rootView, cancelTv,
          contentLayout, deletePartnerTv, divider, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
