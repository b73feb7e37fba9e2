/*
 * Wraps the exit dialog's view tree and holds direct, non-null references to nine child views, so
 * callers read fields instead of searching by id. Either inflate overload builds the tree and
 * passes it to bind. bind resolves each child by id in a fixed order. It then either constructs
 * the instance or throws, naming the first id it could not find. The constructor is private, so
 * bind is the only way to get an instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogStudyExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final MediumBoldTextView closeText;

  @NonNull
  public final TextView peopleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View dialogBgView;

  private DialogStudyExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButton, @NonNull EditText reasonInput, @NonNull ImageView tagImage,
      @NonNull MediumBoldTextView closeText, @NonNull TextView peopleText,
      @NonNull TextView tipText, @NonNull MediumBoldTextView titleText, @NonNull View bottomView,
      @NonNull View dialogBgView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.reasonInput = reasonInput;
    this.tagImage = tagImage;
    this.closeText = closeText;
    this.peopleText = peopleText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.bottomView = bottomView;
    this.dialogBgView = dialogBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done separately below. attachToParent true with a null parent fails
    // at addView, so attaching needs a parent.
    View root = inflater.inflate(R.layout.dialog_study_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyExitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, and a null result breaks out of this block with id still
    // set to the missing view. For example, with tv_tip absent, the six earlier lookups succeed
    // and the error names tv_tip.
    missingId: {
      id = R.id.btn_continue;
      TextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText reasonInput = rootView.findViewById(id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagImage = rootView.findViewById(id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tv_close;
      MediumBoldTextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView peopleText = rootView.findViewById(id);
      if (peopleText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.v_dialog_bg;
      View dialogBgView = rootView.findViewById(id);
      if (dialogBgView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogStudyExitBinding((ConstraintLayout) rootView, continueButton, reasonInput,
          tagImage, closeText, peopleText, tipText, titleText, bottomView, dialogBgView);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
