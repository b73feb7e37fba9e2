/*
 * Wraps the dialog_schedule_setting layout, rooted at a ConstraintLayout, in a holder with typed
 * access to a CanClearBuildingRecyclerView, an inner content ConstraintLayout, a guideline view, a
 * close image, a title text view, and the root itself as rootLayout. inflate passes the new tree
 * to bind. bind checks five child IDs in a fixed order and takes the root by casting it rather
 * than by a search. bind either returns a complete holder or throws, naming the first missing ID.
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
import com.solnevik.schedule.widgets.CanClearBuildingRecyclerView;

public final class DialogScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanClearBuildingRecyclerView buildRv;

  @NonNull
  public final ConstraintLayout dialogContent;

  /**
   * The root view itself, so it is the same object getRoot returns; it is not a separate view
   * found by ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private DialogScheduleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanClearBuildingRecyclerView buildRv, @NonNull ConstraintLayout dialogContent,
      @NonNull ConstraintLayout rootLayout, @NonNull View guideline, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buildRv = buildRv;
    this.dialogContent = dialogContent;
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. A non-null
    // parent is needed when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.dialog_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its ID in id, so a break carries the missing ID out of the block.
    missingId: {
      id = R.id.buildRv;
      CanClearBuildingRecyclerView buildRv = rootView.findViewById(id);
      if (buildRv == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      ConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // This cast comes between the dialogContent and guideline lookups. If the root is not a
      // ConstraintLayout it throws ClassCastException, not the missing-view error, and guideline,
      // ivClose and tvTitle are never searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      // Typed as plain View, so a view of any class with this ID passes.
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogScheduleSettingBinding((ConstraintLayout) rootView, buildRv, dialogContent,
          rootLayout, guideline, ivClose, tvTitle);
    }
    // Example: with ivClose absent, id holds R.id.ivClose and the message ends with
    // package:id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
