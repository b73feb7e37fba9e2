/*
 * Gives typed access to the views of the dialog_commit_card_layout layout: cancel and commit text
 * views, an EditText, a content layout, a title and the ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind looks each child up by id in order and either returns a
 * binding or throws naming the first missing id. rootLayout and getRoot() return the same root.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogCommitCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText editTv;

  /**
   * Same object as rootView, set from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MediumBoldTextView titleTv;

  private DialogCommitCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView commitTv,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText editTv,
      @NonNull ConstraintLayout rootLayout, @NonNull MediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.commitTv = commitTv;
    this.contentLayout = contentLayout;
    this.editTv = editTv;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommitCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommitCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since with attachToRoot true it would return the parent and
    // bind would start from the wrong view.
    View root = inflater.inflate(R.layout.dialog_commit_card_layout, parent, false);
    // Attaching is done here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommitCardLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup. With cancelTv and commitTv found but contentLayout
    // absent, the exception names contentLayout.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.commitTv;
      TextView commitTv = (TextView) rootView.findViewById(id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editTv;
      // The view with this id must be an EditText; another type throws ClassCastException instead
      // of the missing-view error.
      EditText editTv = (EditText) rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      // The root cast sits between lookups and leaves id unchanged; a root of another type throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      MediumBoldTextView titleTv = (MediumBoldTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogCommitCardLayoutBinding((ConstraintLayout) rootView, cancelTv, commitTv,
          contentLayout, editTv, rootLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
