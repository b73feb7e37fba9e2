/*
 * Binds the views of the window_package_pop layout to typed final fields so callers reach them
 * without their own lookups. Either inflate overload inflates the layout and passes the root to
 * bind, or a caller hands an already inflated root to bind directly. bind looks up all ten
 * children in a fixed order and builds the instance only when every one is found; otherwise it
 * throws, naming the first missing id. The private constructor sets every field once, so one
 * instance stays tied to one view tree.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WindowPackagePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView deletePackageImg;

  @NonNull
  public final TextView deletePackageText;

  @NonNull
  public final View deletePackageView;

  @NonNull
  public final ImageView editPackageImg;

  @NonNull
  public final TextView editPackageText;

  @NonNull
  public final View editPackageView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View lineAddStudent;

  @NonNull
  public final View vWindow;

  private WindowPackagePopBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull ImageView deletePackageImg, @NonNull TextView deletePackageText,
      @NonNull View deletePackageView, @NonNull ImageView editPackageImg,
      @NonNull TextView editPackageText, @NonNull View editPackageView, @NonNull ImageView ivArrow,
      @NonNull View lineAddStudent, @NonNull View vWindow) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.deletePackageImg = deletePackageImg;
    this.deletePackageText = deletePackageText;
    this.deletePackageView = deletePackageView;
    this.editPackageImg = editPackageImg;
    this.editPackageText = editPackageText;
    this.editPackageView = editPackageView;
    this.ivArrow = ivArrow;
    this.lineAddStudent = lineAddStudent;
    this.vWindow = vWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPackagePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPackagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the view detached. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.window_package_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPackagePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      // findViewById searches the root and its descendants. A view with this id but a different
      // class makes the cast throw instead of reaching the missing-id path.
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.deletePackageImg;
      ImageView deletePackageImg = (ImageView) rootView.findViewById(id);
      if (deletePackageImg == null) {
        break missingId;
      }

      // The layout id is deletePackageTv, while the field is named deletePackageText.
      id = R.id.deletePackageTv;
      TextView deletePackageText = (TextView) rootView.findViewById(id);
      if (deletePackageText == null) {
        break missingId;
      }

      id = R.id.deletePackageView;
      View deletePackageView = rootView.findViewById(id);
      if (deletePackageView == null) {
        break missingId;
      }

      id = R.id.editPackageImg;
      ImageView editPackageImg = (ImageView) rootView.findViewById(id);
      if (editPackageImg == null) {
        break missingId;
      }

      id = R.id.editPackageTv;
      TextView editPackageText = (TextView) rootView.findViewById(id);
      if (editPackageText == null) {
        break missingId;
      }

      id = R.id.editPackageView;
      View editPackageView = rootView.findViewById(id);
      if (editPackageView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line_add_student;
      View lineAddStudent = rootView.findViewById(id);
      if (lineAddStudent == null) {
        break missingId;
      }

      id = R.id.v_window;
      View vWindow = rootView.findViewById(id);
      if (vWindow == null) {
        break missingId;
      }

      return new WindowPackagePopBinding((ConstraintLayout) rootView, bottomSpace, deletePackageImg,
          deletePackageText, deletePackageView, editPackageImg, editPackageText, editPackageView,
          ivArrow, lineAddStudent, vWindow);
    }
    // id still holds the constant that failed, so getResourceName turns it into a readable
    // package:type/entry name for the message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
