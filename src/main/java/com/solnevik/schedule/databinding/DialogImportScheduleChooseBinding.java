/*
 * Wraps the dialog_import_schedule_choose layout: two MediumBoldTextView buttons, a close
 * ImageView, a RecyclerView, two text views and a plain View under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which finds seven children by ID and throws a
 * NullPointerException naming the first missing one. Only bind calls the private constructor, so
 * each public field holds a non-null view afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogImportScheduleChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView btnImport;

  @NonNull
  public final MediumBoldTextView btnNewSchedule;

  /**
   * Bound to the view with ID v_bg, whatever this field's name suggests.
   */
  @NonNull
  public final View disposeView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only found by ID here; bind sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvScheduleList;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvNotice;

  /**
   * Parameter order, with tvNotice before tvTitle and disposeView last, follows the lookup order
   * in bind rather than the field order. btnImport, btnNewSchedule and tvTitle share a type, so
   * keep the call in bind aligned.
   */
  private DialogImportScheduleChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnImport, @NonNull MediumBoldTextView btnNewSchedule,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvScheduleList,
      @NonNull TextView tvNotice, @NonNull MediumBoldTextView tvTitle,
      @NonNull View disposeView) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.btnNewSchedule = btnNewSchedule;
    this.disposeView = disposeView;
    this.ivClose = ivClose;
    this.rvScheduleList = rvScheduleList;
    this.tvTitle = tvTitle;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportScheduleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportScheduleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_import_schedule_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportScheduleChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run by ID name, in the order shown. id always names the view being searched for,
      // so a break reports the first one that is absent.
      id = R.id.btn_import;
      MediumBoldTextView btnImport = (MediumBoldTextView) rootView.findViewById(id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btn_new_schedule;
      MediumBoldTextView btnNewSchedule = (MediumBoldTextView) rootView.findViewById(id);
      if (btnNewSchedule == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_schedule_list;
      // The cast fails with ClassCastException, not NullPointerException, if this ID belongs to a
      // view that is not a RecyclerView.
      RecyclerView rvScheduleList = (RecyclerView) rootView.findViewById(id);
      if (rvScheduleList == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View disposeView = rootView.findViewById(id);
      if (disposeView == null) {
        break missingId;
      }

      // The root is cast here; if it is not a ConstraintLayout, this throws after all seven
      // children were found.
      return new DialogImportScheduleChooseBinding((ConstraintLayout) rootView, btnImport,
          btnNewSchedule, ivClose, rvScheduleList, tvNotice, tvTitle, disposeView);
    }
    // Reached only through a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
