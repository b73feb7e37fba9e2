/*
 * Binds the dialog_feeds_report_delete_bottom layout, holding its ConstraintLayout root, three
 * TextViews, a divider and a ConstraintLayout Group as final fields. inflate produces the tree and
 * passes it to bind. bind looks up the five children by ID and throws at the first one missing;
 * otherwise it builds the instance. The same binding can also be made from a tree that is already
 * inflated by calling bind directly.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogFeedsReportDeleteBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final View dividerReport;

  /**
   * rgReport is a ConstraintLayout Group, a helper that refers to other views in the same layout
   * by ID so that their visibility can be set together.
   */
  @NonNull
  public final Group rgReport;

  private DialogFeedsReportDeleteBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDelete, @NonNull TextView btnReport,
      @NonNull View dividerReport, @NonNull Group rgReport) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnReport = btnReport;
    this.dividerReport = dividerReport;
    this.rgReport = rgReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedsReportDeleteBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedsReportDeleteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feeds_report_delete_bottom, parent, false);
    // Attaching happens only on request and only after inflation; parent must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedsReportDeleteBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = (TextView) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = (TextView) rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.divider_report;
      View dividerReport = rootView.findViewById(id);
      if (dividerReport == null) {
        break missingId;
      }

      id = R.id.rg_report;
      // The Group is found like any other child because it is itself a View in the hierarchy; the
      // cast fails with ClassCastException if the ID belongs to a different type.
      Group rgReport = (Group) rootView.findViewById(id);
      if (rgReport == null) {
        break missingId;
      }

      return new DialogFeedsReportDeleteBottomBinding((ConstraintLayout) rootView, btnCancel,
          btnDelete, btnReport, dividerReport, rgReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
