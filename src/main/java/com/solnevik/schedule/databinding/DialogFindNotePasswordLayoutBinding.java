/*
 * Binds the dialog_find_note_password_layout layout, giving typed access to two EditTexts, three
 * TextViews, an ImageView, a Button, an inner ConstraintLayout and the ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves the children by ID in the
 * order written and throws on the first one missing. The root is exposed twice, through getRoot
 * and through rootLayout, and both refer to the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogFindNotePasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdt;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final TextView questionTv;

  /**
   * rootLayout is not looked up; bind assigns it the root view itself, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private DialogFindNotePasswordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEdt, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText passwordEdt,
      @NonNull TextView questionTv, @NonNull ConstraintLayout rootLayout, @NonNull Button sureBtn,
      @NonNull TextView tipsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.answerEdt = answerEdt;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.passwordEdt = passwordEdt;
    this.questionTv = questionTv;
    this.rootLayout = rootLayout;
    this.sureBtn = sureBtn;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root; a non-null parent only
    // contributes layout parameters here, and addView below attaches the root if asked.
    View root = inflater.inflate(R.layout.dialog_find_note_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindNotePasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each child is searched in the order written, with id updated first, so when several views
    // are missing only the first is reported, answerEdt if it is absent.
    missingId: {
      id = R.id.answerEdt;
      EditText answerEdt = (EditText) rootView.findViewById(id);
      if (answerEdt == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.passwordEdt;
      EditText passwordEdt = (EditText) rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = (TextView) rootView.findViewById(id);
      if (questionTv == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is the view passed in; the cast still
      // requires it to be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sureBtn;
      Button sureBtn = (Button) rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = (TextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is passed here both as the root and, through rootLayout, as a named field; both
      // casts target the same object.
      return new DialogFindNotePasswordLayoutBinding((ConstraintLayout) rootView, answerEdt,
          closeImage, contentLayout, passwordEdt, questionTv, rootLayout, sureBtn, tipsTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
