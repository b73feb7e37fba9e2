/*
 * Binds the dialog_feeds_publish_save layout to a ConstraintLayout root, three TextViews and a
 * divider view. inflate creates the tree from the layout and hands it to bind. bind resolves the
 * four children by ID in the order cancel, no-save, save, divider, and builds the object through
 * the private constructor. If any lookup fails, no instance is created and a NullPointerException
 * names the missing resource.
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

public final class DialogFeedsPublishSaveBinding implements ViewBinding {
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

  private DialogFeedsPublishSaveBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFeedsPublishSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedsPublishSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the addView below is what attaches
    // it, so bind never receives the parent instead.
    View root = inflater.inflate(R.layout.dialog_feeds_publish_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedsPublishSaveBinding bind(@NonNull View rootView) {
    int id;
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

      // Reaching this return means every lookup above found a view, which is what lets the fields
      // be annotated non-null.
      return new DialogFeedsPublishSaveBinding((ConstraintLayout) rootView, btnCancel, btnNoSave,
          btnSave, dividerReport);
    }
    // For example, if btn_save is absent, id still holds R.id.btn_save and the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
