/*
 * Gives typed access to the window_package_card_pop layout under a ConstraintLayout root. It
 * covers edit and delete rows, each with an image, a text and a plain View, plus an arrow image, a
 * divider line, a Group and a Space. The inflate overloads inflate the layout and pass it to bind.
 * bind finds every child by id and builds an instance with all fields non-null. There is no
 * rootLayout field, so the root is reached only through getRoot.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WindowPackageCardPopBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the only field without a public counterpart.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space from androidx.legacy. It takes up layout room but draws nothing.
   */
  @NonNull
  public final Space bottomSpace;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility changes the visibility
   * of the views it references.
   */
  @NonNull
  public final Group commitInfoGroup;

  @NonNull
  public final ImageView deletePackageImg;

  @NonNull
  public final TextView deletePackageTv;

  @NonNull
  public final View deletePackageView;

  @NonNull
  public final ImageView editPackageImg;

  @NonNull
  public final TextView editPackageTv;

  @NonNull
  public final View editPackageView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View lineAddStudent;

  @NonNull
  public final View vWindow;

  /**
   * Private constructor. Only bind calls it, after each argument has passed a null check.
   */
  private WindowPackageCardPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Group commitInfoGroup,
      @NonNull ImageView deletePackageImg, @NonNull TextView deletePackageTv,
      @NonNull View deletePackageView, @NonNull ImageView editPackageImg,
      @NonNull TextView editPackageTv, @NonNull View editPackageView, @NonNull ImageView ivArrow,
      @NonNull View lineAddStudent, @NonNull View vWindow) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.commitInfoGroup = commitInfoGroup;
    this.deletePackageImg = deletePackageImg;
    this.deletePackageTv = deletePackageTv;
    this.deletePackageView = deletePackageView;
    this.editPackageImg = editPackageImg;
    this.editPackageTv = editPackageTv;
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
  public static WindowPackageCardPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPackageCardPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.window_package_card_pop, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPackageCardPopBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup that returns null jumps past the return to the exception, leaving id set to the
    // missing identifier.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.commitInfoGroup;
      // The Group must appear in the layout under this id like any other view, or the binding
      // fails.
      Group commitInfoGroup = (Group) rootView.findViewById(id);
      if (commitInfoGroup == null) {
        break missingId;
      }

      id = R.id.deletePackageImg;
      ImageView deletePackageImg = (ImageView) rootView.findViewById(id);
      if (deletePackageImg == null) {
        break missingId;
      }

      id = R.id.deletePackageTv;
      TextView deletePackageTv = (TextView) rootView.findViewById(id);
      if (deletePackageTv == null) {
        break missingId;
      }

      id = R.id.deletePackageView;
      // Kept as plain View with no cast, as with editPackageView, lineAddStudent and vWindow.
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
      TextView editPackageTv = (TextView) rootView.findViewById(id);
      if (editPackageTv == null) {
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

      // The root is cast to ConstraintLayout only here. A root of another type passes every lookup
      // and then throws ClassCastException.
      return new WindowPackageCardPopBinding((ConstraintLayout) rootView, bottomSpace,
          commitInfoGroup, deletePackageImg, deletePackageTv, deletePackageView, editPackageImg,
          editPackageTv, editPackageView, ivArrow, lineAddStudent, vWindow);
    }
    // Example: if v_window, the last lookup, is absent, all ten earlier checks pass and the
    // message names v_window.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
