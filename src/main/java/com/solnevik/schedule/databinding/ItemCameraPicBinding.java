/*
 * Binds the item_camera_pic layout, which holds one SquareImageView, ivClover, inside a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds ivClover by ID and
 * throws with its resource name if it is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemCameraPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView ivClover;

  private ItemCameraPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView ivClover) {
    this.rootView = rootView;
    this.ivClover = ivClover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately so the
    // layout root is what gets bound.
    View root = inflater.inflate(R.layout.item_camera_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required child, the break can only leave id as R.id.ivClover, so the message always
    // names that view.
    missingId: {
      id = R.id.ivClover;
      SquareImageView ivClover = rootView.findViewById(id);
      if (ivClover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails with ClassCastException.
      return new ItemCameraPicBinding((ConstraintLayout) rootView, ivClover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
