/*
 * Wraps the dialog_schedule_import_tag layout, rooted at a ConstraintLayout, in a holder exposing
 * a MediumBoldTextView, an ImageView and a RecyclerView. inflate creates the tree and passes it to
 * bind, which finds the three children by ID in order and throws on the first one missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogScheduleImportTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView btnImport;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvTags;

  private DialogScheduleImportTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnImport, @NonNull ImageView ivTitle,
      @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.ivTitle = ivTitle;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleImportTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleImportTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the layout root. The parent, if given, only
    // supplies layout params, and attaching happens after inflating, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_schedule_import_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleImportTagBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it identifies the first child not found.
    missingId: {
      id = R.id.btn_import;
      // The view found under btn_import must be a MediumBoldTextView; a view of another class with
      // that ID throws ClassCastException at this assignment.
      MediumBoldTextView btnImport = rootView.findViewById(id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new DialogScheduleImportTagBinding((ConstraintLayout) rootView, btnImport, ivTitle,
          rvTags);
    }
    // Example: if rv_tags is missing, id holds R.id.rv_tags and the message ends with
    // package:id/rv_tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
