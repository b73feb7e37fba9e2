/*
 * Inflates the dialog_video_save_notice layout and holds typed references to its three TextView
 * buttons and its divider, so callers need no lookups of their own. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each child by ID in a fixed order and calls
 * the private constructor only after all four are found, so every public field is non-null on any
 * returned instance.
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

public final class DialogVideoSaveNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnNoSave;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final View dividerReport;

  private DialogVideoSaveNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnNoSave, @NonNull TextView btnSave,
      @NonNull View dividerReport) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNoSave = btnNoSave;
    this.btnSave = btnSave;
    this.dividerReport = dividerReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSaveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSaveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attachToRoot false, so parent only supplies layout params and
    // the view is not added. Attaching happens separately below, which means attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_video_save_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSaveNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path. id is set before each lookup, so after a
    // break it still holds the ID that was not found, and getResourceName turns it into a readable
    // name for the exception.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_no_save;
      TextView btnNoSave = (TextView) rootView.findViewById(id);
      if (btnNoSave == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_report;
      View dividerReport = rootView.findViewById(id);
      if (dividerReport == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogVideoSaveNoticeBinding((ConstraintLayout) rootView, btnCancel, btnNoSave,
          btnSave, dividerReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
