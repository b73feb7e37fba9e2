/*
 * Inflates dialog_wish and exposes seven views: the close image, the confirm button, an inner
 * ConstraintLayout, a guideline, the EditText and the title text, plus the root again as
 * dialogRoot. inflate builds the tree and hands it to bind. bind resolves six children by ID in
 * order and throws on the first one that is absent, so every field is set on a binding it builds.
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

public final class DialogWishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout dialogWrap;

  @NonNull
  public final View guideline;

  @NonNull
  public final EditText inputWishEdit;

  /**
   * Holds the same object as rootView with the same type, so getRoot() and dialogRoot are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView titleText;

  private DialogWishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull Button confirmButton, @NonNull ConstraintLayout dialogWrap, @NonNull View guideline,
      @NonNull EditText inputWishEdit, @NonNull ConstraintLayout dialogRoot,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.dialogWrap = dialogWrap;
    this.guideline = guideline;
    this.inputWishEdit = inputWishEdit;
    this.dialogRoot = dialogRoot;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards. Because of this,
    // attachToParent true requires a non-null parent, while false accepts a null one.
    View root = inflater.inflate(R.layout.dialog_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id holds the ID whose lookup returned null. For example, if confirmBtn is
    // absent, id is R.id.confirmBtn and the message ends with that resource's name.
    missingId: {
      id = R.id.closeIv;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialogWrap;
      ConstraintLayout dialogWrap = (ConstraintLayout) rootView.findViewById(id);
      if (dialogWrap == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inputWishEdt;
      EditText inputWishEdit = (EditText) rootView.findViewById(id);
      if (inputWishEdit == null) {
        break missingId;
      }

      // The root itself needs no lookup, so this step cannot break out and leaves id unchanged.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogWishBinding((ConstraintLayout) rootView, closeImage, confirmButton,
          dialogWrap, guideline, inputWishEdit, dialogRoot, titleText);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
