/*
 * Binds the six required children of dialog_video_delete_bottom, four TextViews and two plain
 * Views, to typed final fields. inflate creates the layout and passes its root to bind. bind looks
 * up each ID in field order and throws a NullPointerException naming the first missing one. On
 * success the private constructor stores the views alongside the ConstraintLayout root that
 * getRoot() returns.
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

public final class DialogVideoDeleteBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final View dividerReport;

  @NonNull
  public final View dividerSave;

  /**
   * Four TextView and two View parameters share types, so arguments swapped in the call from bind
   * would still compile but bind the wrong views.
   */
  private DialogVideoDeleteBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDelete, @NonNull TextView btnPublish,
      @NonNull TextView btnSave, @NonNull View dividerReport, @NonNull View dividerSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnPublish = btnPublish;
    this.btnSave = btnSave;
    this.dividerReport = dividerReport;
    this.dividerSave = dividerSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDeleteBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDeleteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; addView below attaches it and throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_video_delete_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoDeleteBottomBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below with its ID.
    int id;
    missingId: {
      // Order of these checks decides which ID is reported when several are missing: btn_cancel
      // first, divider_save last.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      TextView btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_report;
      View dividerReport = rootView.findViewById(id);
      if (dividerReport == null) {
        break missingId;
      }

      id = R.id.divider_save;
      View dividerSave = rootView.findViewById(id);
      if (dividerSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; every lookup has
      // already passed here.
      return new DialogVideoDeleteBottomBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          btnPublish, btnSave, dividerReport, dividerSave);
    }
    // id holds the failed ID: if btn_save and divider_report are both missing, the first three
    // lookups pass and btn_save is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
