/*
 * Gives typed access to the item_sign_statistic_day layout: a ConstraintLayout root with a
 * completion-time TextView, a SquareRoundImageView cover, a SignStatisticDayView and a name
 * TextView. The inflate overloads hand the new tree to bind. Bind checks the four children in
 * order and either returns a holder with fixed references or throws, naming the first id it did
 * not find.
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
import com.solnevik.schedule.activities.signInPark.SignStatisticDayView;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemSignStatisticDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completeTimeTv;

  @NonNull
  public final SquareRoundImageView coverImage;

  /**
   * Typed as the custom SignStatisticDayView, so the view with id firstView must be that class or
   * a subclass. findViewById's generic result is cast on assignment in bind, and a different class
   * throws ClassCastException there rather than the missing-view error.
   */
  @NonNull
  public final SignStatisticDayView firstView;

  @NonNull
  public final TextView nameTv;

  private ItemSignStatisticDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeTimeTv, @NonNull SquareRoundImageView coverImage,
      @NonNull SignStatisticDayView firstView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.completeTimeTv = completeTimeTv;
    this.coverImage = coverImage;
    this.firstView = firstView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignStatisticDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignStatisticDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root rather than parent, which bind needs.
    // Parent still provides layout params, and the root is added to it only when asked.
    View root = inflater.inflate(R.layout.item_sign_statistic_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignStatisticDayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.completeTimeTv;
      TextView completeTimeTv = rootView.findViewById(id);
      if (completeTimeTv == null) {
        break missingId;
      }

      id = R.id.coverImage;
      SquareRoundImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.firstView;
      SignStatisticDayView firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemSignStatisticDayBinding((ConstraintLayout) rootView, completeTimeTv,
          coverImage, firstView, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
