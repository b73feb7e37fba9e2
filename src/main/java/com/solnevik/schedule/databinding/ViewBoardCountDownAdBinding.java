/*
 * Binds view_board_count_down_ad, a ConstraintLayout root with an ad ImageView, a close ImageView,
 * and a plain View under the closeClickView id. inflate creates the tree and passes its root to
 * bind. bind finds the three children by id and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ViewBoardCountDownAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adView;

  /**
   * Typed as a plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View closeClickView;

  @NonNull
  public final ImageView closeImage;

  private ViewBoardCountDownAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adView,
      @NonNull View closeClickView, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.adView = adView;
    this.closeClickView = closeClickView;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoardCountDownAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoardCountDownAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.view_board_count_down_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoardCountDownAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order adView, closeClickView, closeImage. The id of the first null lookup
    // survives the break and is turned into its resource name below.
    missingId: {
      id = R.id.adView;
      ImageView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.closeClickView;
      View closeClickView = rootView.findViewById(id);
      if (closeClickView == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. It fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewBoardCountDownAdBinding((ConstraintLayout) rootView, adView, closeClickView,
          closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
