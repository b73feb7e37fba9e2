/*
 * Binds the views of the window_userinfo_pop layout to final fields: six Groups, seven ImageViews,
 * five plain Views, six TextViews and the vWindow view. The inflate overloads produce the root and
 * pass it to bind. bind looks up all twenty-five children in a fixed order. It builds the instance
 * only if none is missing; otherwise it throws with the name of the first id that was not found.
 * Every field is final and set once, so an instance stays bound to the view tree it was built
 * from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WindowUserinfoPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies to the views it
   * references in the layout XML. This class does not hold that list of references.
   */
  @NonNull
  public final Group gpAdd;

  @NonNull
  public final Group gpAddBlack;

  @NonNull
  public final Group gpCancelBlack;

  @NonNull
  public final Group gpDelete;

  @NonNull
  public final Group gpEdit;

  @NonNull
  public final Group gpReport;

  @NonNull
  public final ImageView ivAddBlack;

  @NonNull
  public final ImageView ivAddStudent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCancelBlack;

  @NonNull
  public final ImageView ivDeleteStudent;

  @NonNull
  public final ImageView ivEditStudent;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final View lineAddBlack;

  @NonNull
  public final View lineAddStudent;

  @NonNull
  public final View lineCancelBlack;

  @NonNull
  public final View lineDeleteStudent;

  @NonNull
  public final View lineEditStudent;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvAddStudent;

  @NonNull
  public final TextView tvCancelBlack;

  @NonNull
  public final TextView tvDeleteStudent;

  @NonNull
  public final TextView tvEditStudent;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View vWindow;

  /**
   * Private and called only from bind. Many parameters share a type, so two swapped arguments
   * would still compile; the order must match the call in bind exactly.
   */
  private WindowUserinfoPopBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpAdd,
      @NonNull Group gpAddBlack, @NonNull Group gpCancelBlack, @NonNull Group gpDelete,
      @NonNull Group gpEdit, @NonNull Group gpReport, @NonNull ImageView ivAddBlack,
      @NonNull ImageView ivAddStudent, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCancelBlack, @NonNull ImageView ivDeleteStudent,
      @NonNull ImageView ivEditStudent, @NonNull ImageView ivReport, @NonNull View lineAddBlack,
      @NonNull View lineAddStudent, @NonNull View lineCancelBlack,
      @NonNull View lineDeleteStudent, @NonNull View lineEditStudent,
      @NonNull TextView tvAddBlack, @NonNull TextView tvAddStudent,
      @NonNull TextView tvCancelBlack, @NonNull TextView tvDeleteStudent,
      @NonNull TextView tvEditStudent, @NonNull TextView tvReport, @NonNull View vWindow) {
    this.rootView = rootView;
    this.gpAdd = gpAdd;
    this.gpAddBlack = gpAddBlack;
    this.gpCancelBlack = gpCancelBlack;
    this.gpDelete = gpDelete;
    this.gpEdit = gpEdit;
    this.gpReport = gpReport;
    this.ivAddBlack = ivAddBlack;
    this.ivAddStudent = ivAddStudent;
    this.ivArrow = ivArrow;
    this.ivCancelBlack = ivCancelBlack;
    this.ivDeleteStudent = ivDeleteStudent;
    this.ivEditStudent = ivEditStudent;
    this.ivReport = ivReport;
    this.lineAddBlack = lineAddBlack;
    this.lineAddStudent = lineAddStudent;
    this.lineCancelBlack = lineCancelBlack;
    this.lineDeleteStudent = lineDeleteStudent;
    this.lineEditStudent = lineEditStudent;
    this.tvAddBlack = tvAddBlack;
    this.tvAddStudent = tvAddStudent;
    this.tvCancelBlack = tvCancelBlack;
    this.tvDeleteStudent = tvDeleteStudent;
    this.tvEditStudent = tvEditStudent;
    this.tvReport = tvReport;
    this.vWindow = vWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowUserinfoPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached; the caller adds
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowUserinfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while the view stays detached. Attaching happens next
    // and needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.window_userinfo_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowUserinfoPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gp_add;
      // findViewById searches the root and its descendants. If this id belongs to a view that is
      // not a Group, the cast throws ClassCastException rather than taking the missing-id path.
      Group gpAdd = (Group) rootView.findViewById(id);
      if (gpAdd == null) {
        break missingId;
      }

      id = R.id.gp_add_black;
      Group gpAddBlack = (Group) rootView.findViewById(id);
      if (gpAddBlack == null) {
        break missingId;
      }

      id = R.id.gp_cancel_black;
      Group gpCancelBlack = (Group) rootView.findViewById(id);
      if (gpCancelBlack == null) {
        break missingId;
      }

      id = R.id.gp_delete;
      Group gpDelete = (Group) rootView.findViewById(id);
      if (gpDelete == null) {
        break missingId;
      }

      id = R.id.gp_edit;
      Group gpEdit = (Group) rootView.findViewById(id);
      if (gpEdit == null) {
        break missingId;
      }

      id = R.id.gp_report;
      Group gpReport = (Group) rootView.findViewById(id);
      if (gpReport == null) {
        break missingId;
      }

      id = R.id.iv_add_black;
      // The ImageView lookups follow the same rule: each is cast at once, so a view of the wrong
      // type fails here even if it exists.
      ImageView ivAddBlack = (ImageView) rootView.findViewById(id);
      if (ivAddBlack == null) {
        break missingId;
      }

      id = R.id.iv_add_student;
      ImageView ivAddStudent = (ImageView) rootView.findViewById(id);
      if (ivAddStudent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cancel_black;
      ImageView ivCancelBlack = (ImageView) rootView.findViewById(id);
      if (ivCancelBlack == null) {
        break missingId;
      }

      id = R.id.iv_delete_student;
      ImageView ivDeleteStudent = (ImageView) rootView.findViewById(id);
      if (ivDeleteStudent == null) {
        break missingId;
      }

      id = R.id.iv_edit_student;
      ImageView ivEditStudent = (ImageView) rootView.findViewById(id);
      if (ivEditStudent == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = (ImageView) rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.line_add_black;
      // These line views are kept as plain View, so any view type under these ids passes; only a
      // missing id fails.
      View lineAddBlack = rootView.findViewById(id);
      if (lineAddBlack == null) {
        break missingId;
      }

      id = R.id.line_add_student;
      View lineAddStudent = rootView.findViewById(id);
      if (lineAddStudent == null) {
        break missingId;
      }

      id = R.id.line_cancel_black;
      View lineCancelBlack = rootView.findViewById(id);
      if (lineCancelBlack == null) {
        break missingId;
      }

      id = R.id.line_delete_student;
      View lineDeleteStudent = rootView.findViewById(id);
      if (lineDeleteStudent == null) {
        break missingId;
      }

      id = R.id.line_edit_student;
      View lineEditStudent = rootView.findViewById(id);
      if (lineEditStudent == null) {
        break missingId;
      }

      id = R.id.tv_add_black;
      // The TextView lookups come after all the Groups, icons and lines, so a layout missing both
      // a group and a text view reports only the group.
      TextView tvAddBlack = (TextView) rootView.findViewById(id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tv_add_student;
      TextView tvAddStudent = (TextView) rootView.findViewById(id);
      if (tvAddStudent == null) {
        break missingId;
      }

      id = R.id.tv_cancel_black;
      TextView tvCancelBlack = (TextView) rootView.findViewById(id);
      if (tvCancelBlack == null) {
        break missingId;
      }

      id = R.id.tv_delete_student;
      TextView tvDeleteStudent = (TextView) rootView.findViewById(id);
      if (tvDeleteStudent == null) {
        break missingId;
      }

      id = R.id.tv_edit_student;
      TextView tvEditStudent = (TextView) rootView.findViewById(id);
      if (tvEditStudent == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = (TextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.v_window;
      // vWindow is checked last. It is reported missing only when every earlier lookup succeeded.
      View vWindow = rootView.findViewById(id);
      if (vWindow == null) {
        break missingId;
      }

      // All twenty-five children are non-null here; the root itself is cast to ConstraintLayout at
      // this point, after its children were found.
      return new WindowUserinfoPopBinding((ConstraintLayout) rootView, gpAdd, gpAddBlack,
          gpCancelBlack, gpDelete, gpEdit, gpReport, ivAddBlack, ivAddStudent, ivArrow,
          ivCancelBlack, ivDeleteStudent, ivEditStudent, ivReport, lineAddBlack, lineAddStudent,
          lineCancelBlack, lineDeleteStudent, lineEditStudent, tvAddBlack, tvAddStudent,
          tvCancelBlack, tvDeleteStudent, tvEditStudent, tvReport, vWindow);
    }
    // id still holds the constant from the lookup that returned null, so getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
