/*
 * Gives typed access to the item_sign_week_bottom_desc layout: a ConstraintLayout root with four
 * TextView labels, complete, future, negativeComplete and unFinished, each paired with a plain
 * flag View. Both inflate overloads end in bind. Bind finds the eight children in a fixed order
 * and throws with the resource name of the first missing one. Otherwise it stores them in fields
 * that never change.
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

public final class ItemSignWeekBottomDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each label field ends in Tv while its layout id does not: completeTv is R.id.complete, and
   * futureTv, negativeCompleteTv and unFinishedTv map to future, negativeComplete and unFinished.
   * The flag fields keep their id names.
   */
  @NonNull
  public final TextView completeTv;

  @NonNull
  public final View completeFlag;

  @NonNull
  public final TextView futureTv;

  @NonNull
  public final View futureFlag;

  @NonNull
  public final TextView negativeCompleteTv;

  @NonNull
  public final View negativeCompleteFlag;

  @NonNull
  public final TextView unFinishedTv;

  @NonNull
  public final View unFinishedFlag;

  private ItemSignWeekBottomDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeTv, @NonNull View completeFlag, @NonNull TextView futureTv,
      @NonNull View futureFlag, @NonNull TextView negativeCompleteTv,
      @NonNull View negativeCompleteFlag, @NonNull TextView unFinishedTv,
      @NonNull View unFinishedFlag) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.completeFlag = completeFlag;
    this.futureTv = futureTv;
    this.futureFlag = futureFlag;
    this.negativeCompleteTv = negativeCompleteTv;
    this.negativeCompleteFlag = negativeCompleteFlag;
    this.unFinishedTv = unFinishedTv;
    this.unFinishedFlag = unFinishedFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignWeekBottomDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignWeekBottomDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_week_bottom_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignWeekBottomDescBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // Lookups alternate label then flag for each pair, so if both future and futureFlag are
    // missing, the error names future, the one searched first.
    missingId: {
      id = R.id.complete;
      TextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.completeFlag;
      View completeFlag = rootView.findViewById(id);
      if (completeFlag == null) {
        break missingId;
      }

      id = R.id.future;
      TextView futureTv = rootView.findViewById(id);
      if (futureTv == null) {
        break missingId;
      }

      id = R.id.futureFlag;
      View futureFlag = rootView.findViewById(id);
      if (futureFlag == null) {
        break missingId;
      }

      id = R.id.negativeComplete;
      TextView negativeCompleteTv = rootView.findViewById(id);
      if (negativeCompleteTv == null) {
        break missingId;
      }

      id = R.id.negativeCompleteFlag;
      View negativeCompleteFlag = rootView.findViewById(id);
      if (negativeCompleteFlag == null) {
        break missingId;
      }

      id = R.id.unFinished;
      TextView unFinishedTv = rootView.findViewById(id);
      if (unFinishedTv == null) {
        break missingId;
      }

      id = R.id.unFinishedFlag;
      View unFinishedFlag = rootView.findViewById(id);
      if (unFinishedFlag == null) {
        break missingId;
      }

      // Label and flag arguments alternate in the constructor. Swapping a label with a flag fails
      // to compile, since only labels are TextView. Swapping two labels or two flags compiles and
      // silently crosses the fields.
      return new ItemSignWeekBottomDescBinding((ConstraintLayout) rootView, completeTv,
          completeFlag, futureTv, futureFlag, negativeCompleteTv, negativeCompleteFlag,
          unFinishedTv, unFinishedFlag);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message carries the
    // layout-side name, not the Java field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
