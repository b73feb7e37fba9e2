/*
 * Gives typed access to the sign-group password dialog layout: a close image, a content container,
 * a password field, a confirm button and a title. inflate creates dialog_sign_group_password and
 * passes the root to bind. bind looks up each child in a fixed order and throws as soon as one is
 * missing.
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

public final class DialogSignGroupPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView titleTv;

  private DialogSignGroupPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText passwordEdt, @NonNull ConstraintLayout rootLayout, @NonNull Button sureBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.passwordEdt = passwordEdt;
    this.rootLayout = rootLayout;
    this.sureBtn = sureBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignGroupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignGroupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false. Attaching, if requested, happens in the next step instead
    // of inside the inflater.
    View root = inflater.inflate(R.layout.dialog_sign_group_password, parent, false);
    // The caller must pass a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignGroupPasswordBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = (ImageView) rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.passwordEdt;
      // The EditText is returned without any input type or filter applied here. Reading and
      // validating the entered text is left to the caller.
      EditText passwordEdt = (EditText) rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If it is not a ConstraintLayout, a
      // ClassCastException is thrown here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sureBtn;
      Button sureBtn = (Button) rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogSignGroupPasswordBinding((ConstraintLayout) rootView, closeImg, contentLayout,
          passwordEdt, rootLayout, sureBtn, titleTv);
    }
    // The exception message is the fixed prefix followed by the resource name of the ID that
    // failed, e.g. the password field's name if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
