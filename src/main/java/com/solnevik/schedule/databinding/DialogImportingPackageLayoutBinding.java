/*
 * Binds the dialog_importing_package_layout layout, whose root is a FrameLayout holding a
 * ConstraintLayout with two TextViews and a ProgressView. inflate produces the tree and passes it
 * to bind, which looks up four children by ID and throws a NullPointerException naming the first
 * one that is missing. frameRoot is not looked up; it is the root itself.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.anki.ProgressView;

public final class DialogImportingPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to ID contentLayout; it is a ConstraintLayout child, not the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final TextView rateTv;

  @NonNull
  public final TextView descTv;

  /**
   * Typed as the project's ProgressView, so the layout must place that class at ID progress.
   */
  @NonNull
  public final ProgressView progress;

  /**
   * Parameter order differs from the field order. descTv and rateTv are both TextViews, so a swap
   * in the call from bind would compile.
   */
  private DialogImportingPackageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descTv,
      @NonNull ProgressView progress, @NonNull TextView rateTv, @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameRoot = frameRoot;
    this.rateTv = rateTv;
    this.descTv = descTv;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportingPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportingPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_importing_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportingPackageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup means a break reports this view's name if it is absent.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = (ProgressView) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rateTv;
      TextView rateTv = (TextView) rootView.findViewById(id);
      if (rateTv == null) {
        break missingId;
      }

      // No check is needed here; a root that is not a FrameLayout fails with ClassCastException.
      FrameLayout frameRoot = (FrameLayout) rootView;

      return new DialogImportingPackageLayoutBinding((FrameLayout) rootView, contentLayout,
          descTv, progress, rateTv, frameRoot);
    }
    // Runs only after a break, so id names the first of the four views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
