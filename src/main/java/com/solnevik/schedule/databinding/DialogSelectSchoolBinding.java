/*
 * Holds references to the views of the dialog_select_school layout, whose root must be a
 * ConstraintLayout. The inflate overloads create the tree and call bind. bind looks up eight
 * children by id, an EditText, a RecyclerView and a FrameLayout among them, and passes them to the
 * private constructor. rootLayout is filled by casting the root, so it is the same object getRoot
 * returns. Any id that is not found makes bind throw, so an instance exists only when every
 * reference is set.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSelectSchoolBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogWrap;

  /**
   * Plain View type, so the view with id guideline can be any widget class.
   */
  @NonNull
  public final View guideline;

  /**
   * Bound from input_edt; if that view is not an EditText, the implicit cast in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHxz;

  /**
   * Taken from the root by cast in bind rather than by an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView schoolsList;

  /**
   * Looked up by search_fl; it has to be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final TextView titleTv;

  private DialogSelectSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogWrap, @NonNull View guideline, @NonNull EditText inputEdt,
      @NonNull ImageView ivClose, @NonNull ImageView ivHxz, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView schoolsList, @NonNull FrameLayout searchFl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dialogWrap = dialogWrap;
    this.guideline = guideline;
    this.inputEdt = inputEdt;
    this.ivClose = ivClose;
    this.ivHxz = ivHxz;
    this.rootLayout = rootLayout;
    this.schoolsList = schoolsList;
    this.searchFl = searchFl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching is a separate step so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_select_school, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSchoolBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The ids mix styles, such as iv_close, ivHxz and input_edt, and each must match the layout
    // exactly or bind throws at that step.
    missingId: {
      id = R.id.dialogWrap;
      ConstraintLayout dialogWrap = rootView.findViewById(id);
      if (dialogWrap == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.input_edt;
      EditText inputEdt = rootView.findViewById(id);
      if (inputEdt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHxz;
      ImageView ivHxz = rootView.findViewById(id);
      if (ivHxz == null) {
        break missingId;
      }

      // This cast comes before the schools_list lookup, so a non-ConstraintLayout root fails here
      // with a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.schools_list;
      RecyclerView schoolsList = rootView.findViewById(id);
      if (schoolsList == null) {
        break missingId;
      }

      id = R.id.search_fl;
      FrameLayout searchFl = rootView.findViewById(id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogSelectSchoolBinding((ConstraintLayout) rootView, dialogWrap, guideline,
          inputEdt, ivClose, ivHxz, rootLayout, schoolsList, searchFl, titleTv);
    }
    // Only a break reaches this line; the resource name of id identifies the missing view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
