/*
 * Binds the single add icon of the aiv_item_add layout, whose root is a SquareFrameLayout, and
 * throws from bind when the icon's id is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.addimage.SquareFrameLayout;

public final class AivItemAddBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView addImage;

  /**
   * The root type is SquareFrameLayout, so getRoot() returns that class and bind casts the root to
   * it.
   */
  private AivItemAddBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView addImage) {
    this.rootView = rootView;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AivItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AivItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aiv_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AivItemAddBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      // The id is assigned inside the call argument before the lookup runs, so the failure path
      // after the block reports ivAdd.
      ImageView addImage = rootView.findViewById(id = R.id.ivAdd);
      if (addImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a SquareFrameLayout.
      return new AivItemAddBinding((SquareFrameLayout) rootView, addImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
