/*
 * Binds the two required children of an inflated ConstraintLayout layout, an SVGAImageView and a
 * plain View, to final fields. inflate produces the root and optionally adds it to a parent, and
 * bind looks up both IDs, throwing a NullPointerException naming the first missing one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class DialogCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View closeDialogView;

  @NonNull
  public final SVGAImageView starImage;

  /**
   * Parameters come as starImage then closeDialogView, unlike the field declaration order, so bind
   * passes them in this order.
   */
  private DialogCompleteBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SVGAImageView starImage, @NonNull View closeDialogView) {
    this.rootLayout = rootLayout;
    this.starImage = starImage;
    this.closeDialogView = closeDialogView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; any attach happens below
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_star;
      SVGAImageView starImage = rootView.findViewById(id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.v_close_dialog;
      View closeDialogView = rootView.findViewById(id);
      if (closeDialogView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogCompleteBinding((ConstraintLayout) rootView, starImage, closeDialogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
