/*
 * Wraps the dialog_seat_recycle layout in a binding object whose root must be a ConstraintLayout.
 * The inflate overloads create the tree, and bind resolves nine child views by id before calling
 * the private constructor. One more reference, rootLayout, is not looked up: it is the root itself
 * cast to ConstraintLayout, so it and getRoot() return the same object. The checks in bind run in
 * a fixed order, and the first id not found aborts the whole binding with an exception.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSeatRecycleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that rootLayout refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRecycleTitle;

  /**
   * Found by the id cl_root among the root's descendants, or the root itself if it carries that
   * id; a different reference from rootLayout, which is the root by cast.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Never looked up by id; bind fills it by casting the root view, so it needs no matching id in
   * the layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed only as View, so whatever widget has the id guideline is accepted without a cast
   * failure.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRecycled;

  @NonNull
  public final TextView tvSeatRecycleOverTime;

  @NonNull
  public final TextView tvSeatRecycleStudyResult;

  @NonNull
  public final TextView tvSeatRecycleStudyTime;

  private DialogSeatRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRecycleTitle,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout rootLayout,
      @NonNull View guideline, @NonNull ImageView ivClose, @NonNull TextView tvRecycled,
      @NonNull TextView tvSeatRecycleOverTime, @NonNull TextView tvSeatRecycleStudyResult,
      @NonNull TextView tvSeatRecycleStudyTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRecycleTitle = clRecycleTitle;
    this.clRoot = clRoot;
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.tvRecycled = tvRecycled;
    this.tvSeatRecycleOverTime = tvSeatRecycleOverTime;
    this.tvSeatRecycleStudyResult = tvSeatRecycleStudyResult;
    this.tvSeatRecycleStudyTime = tvSeatRecycleStudyTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeatRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeatRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters suited to that
    // parent while staying detached until the step below.
    View root = inflater.inflate(R.layout.dialog_seat_recycle, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeatRecycleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Checks run from cl_content down to tv_seat_recycle_study_time; if both iv_close and
    // tv_recycled are missing, the message names iv_close, because its check comes first.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_recycle_title;
      ConstraintLayout clRecycleTitle = rootView.findViewById(id);
      if (clRecycleTitle == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with a ClassCastException even when every id exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_recycled;
      TextView tvRecycled = rootView.findViewById(id);
      if (tvRecycled == null) {
        break missingId;
      }

      id = R.id.tv_seat_recycle_over_time;
      TextView tvSeatRecycleOverTime = rootView.findViewById(id);
      if (tvSeatRecycleOverTime == null) {
        break missingId;
      }

      id = R.id.tv_seat_recycle_study_result;
      TextView tvSeatRecycleStudyResult = rootView.findViewById(id);
      if (tvSeatRecycleStudyResult == null) {
        break missingId;
      }

      id = R.id.tv_seat_recycle_study_time;
      TextView tvSeatRecycleStudyTime = rootView.findViewById(id);
      if (tvSeatRecycleStudyTime == null) {
        break missingId;
      }

      return new DialogSeatRecycleBinding((ConstraintLayout) rootView, clContent, clRecycleTitle,
          clRoot, rootLayout, guideline, ivClose, tvRecycled, tvSeatRecycleOverTime,
          tvSeatRecycleStudyResult, tvSeatRecycleStudyTime);
    }
    // Only a break reaches here; id holds the failed lookup, and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
