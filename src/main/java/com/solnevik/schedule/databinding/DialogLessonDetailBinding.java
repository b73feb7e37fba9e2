/*
 * Wraps the dialog_lesson_detail layout with typed access to its delete and edit text controls, a
 * SingleClickBuildingRecyclerView list and a close image. The inflate overloads create the tree
 * and pass it to bind, which resolves four children in order and throws on the first one missing.
 * Otherwise it returns an immutable holder of these references.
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
import com.solnevik.schedule.widgets.SingleClickBuildingRecyclerView;

public final class DialogLessonDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  /**
   * Typed as the project's SingleClickBuildingRecyclerView, so the view at buildRv must be of that
   * type or the lookup's implicit cast fails.
   */
  @NonNull
  public final SingleClickBuildingRecyclerView buildRecycler;

  @NonNull
  public final ImageView closeImage;

  private DialogLessonDetailBinding(@NonNull ConstraintLayout root,
      @NonNull TextView deleteButton, @NonNull TextView editButton,
      @NonNull SingleClickBuildingRecyclerView buildRecycler, @NonNull ImageView closeImage) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.buildRecycler = buildRecycler;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_lesson_detail, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLessonDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so at a break it names the first absent child among
    // btnDel, btnEdit, buildRv, ivClose.
    missingId: {
      id = R.id.btnDel;
      TextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.buildRv;
      SingleClickBuildingRecyclerView buildRecycler = rootView.findViewById(id);
      if (buildRecycler == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all lookups pass.
      return new DialogLessonDetailBinding((ConstraintLayout) rootView, deleteButton, editButton,
          buildRecycler, closeImage);
    }
    // For example, with btnEdit missing, id is R.id.btnEdit, and its resource name is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
