/*
 * Binds the item_choice_image layout, a ConstraintLayout with a check box over a square image
 * view. bind finds both children by ID, cbChecked first, and throws with the first missing ID's
 * resource name, so a returned binding always holds both views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemChoiceImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final SquareImageView ivClover;

  private ItemChoiceImageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbChecked,
      @NonNull SquareImageView ivClover) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.ivClover = ivClover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root whatever parent is given.
    View root = inflater.inflate(R.layout.item_choice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceImageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the ID whose lookup returned null, and the code after the block
    // turns it into the exception message.
    missingId: {
      id = R.id.cbChecked;
      CheckBox cbChecked = rootView.findViewById(id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.ivClover;
      SquareImageView ivClover = rootView.findViewById(id);
      if (ivClover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemChoiceImageBinding((ConstraintLayout) rootView, cbChecked, ivClover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
