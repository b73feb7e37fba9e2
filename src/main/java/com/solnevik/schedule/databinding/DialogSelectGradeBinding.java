/*
 * Binds the dialog_select_grade layout, whose root must be a FrameLayout. The inflate overloads
 * create the tree and call bind. bind finds six children by id and gives them, with the root, to
 * the private constructor. contentFrame is the root itself cast to FrameLayout, not a looked-up
 * child, so it is the same object as getRoot(). The first id bind fails to find aborts the binding
 * with an exception.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSelectGradeBinding implements ViewBinding {
  /**
   * Returned by getRoot, and also referenced by contentFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContent;

  /**
   * Set in bind by casting the root, so the layout needs no child id for it.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView gradeRecy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHxz;

  @NonNull
  public final ImageView ivSure;

  /**
   * Found by the id top, and distinct from contentFrame, which is the root itself.
   */
  @NonNull
  public final FrameLayout top;

  private DialogSelectGradeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogContent, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView gradeRecy, @NonNull ImageView ivClose, @NonNull ImageView ivHxz,
      @NonNull ImageView ivSure, @NonNull FrameLayout top) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.contentFrame = contentFrame;
    this.gradeRecy = gradeRecy;
    this.ivClose = ivClose;
    this.ivHxz = ivHxz;
    this.ivSure = ivSure;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; attaching is a separate step
    // below.
    View root = inflater.inflate(R.layout.dialog_select_grade, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGradeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dialogContent;
      ConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // This cast runs after the dialogContent lookup, so a non-FrameLayout root fails here with a
      // ClassCastException unless dialogContent is already missing.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // If grade_recy is present but is not a RecyclerView, the implicit cast throws a
      // ClassCastException rather than the missing-view exception.
      id = R.id.grade_recy;
      RecyclerView gradeRecy = rootView.findViewById(id);
      if (gradeRecy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHxz;
      ImageView ivHxz = rootView.findViewById(id);
      if (ivHxz == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new DialogSelectGradeBinding((FrameLayout) rootView, dialogContent, contentFrame,
          gradeRecy, ivClose, ivHxz, ivSure, top);
    }
    // Only a break gets here; id names the failed lookup in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
