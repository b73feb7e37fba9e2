/*
 * Holds typed references to the views of the dialog_card_max_limit_layout layout, whose root must
 * be a ConstraintLayout, including an EditText and a MediumBoldTextView title. inflate builds the
 * tree and hands its root to bind. bind finds six child views by id in order and throws with the
 * name of the first absent one. It sets rootLayoutRef to the root itself, so rootLayoutRef and
 * getRoot return the same object.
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

public final class DialogCardMaxLimitLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView errorTv;

  /**
   * Not looked up by id; it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayoutRef;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final MediumBoldTextView titleTv;

  private DialogCardMaxLimitLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout contentLayout, @NonNull EditText edit,
      @NonNull TextView errorTv, @NonNull ConstraintLayout rootLayoutRef, @NonNull TextView sureTv,
      @NonNull MediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentLayout = contentLayout;
    this.edit = edit;
    this.errorTv = errorTv;
    this.rootLayoutRef = rootLayoutRef;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardMaxLimitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardMaxLimitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind then checks;
    // attaching, if requested, follows as a separate addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.dialog_card_max_limit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardMaxLimitLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it identifies exactly the view that
    // was missing.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      // No id is assigned at this step because the root itself is used; a root that is not a
      // ConstraintLayout throws ClassCastException here, before sureTv and titleTv are looked up.
      ConstraintLayout rootLayoutRef = (ConstraintLayout) rootView;

      id = R.id.sureTv;
      TextView sureTv = rootView.findViewById(id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      // The assignment casts to MediumBoldTextView, so a view with this id of any other type
      // throws ClassCastException.
      MediumBoldTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogCardMaxLimitLayoutBinding((ConstraintLayout) rootView, cancelTv,
          contentLayout, edit, errorTv, rootLayoutRef, sureTv, titleTv);
    }
    // For example, if cancelTv, contentLayout and edit are found but errorTv is not, id is
    // R.id.errorTv and the message ends with id/errorTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
