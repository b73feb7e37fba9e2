/*
 * Gives typed access to the views of the activity_phone_login layout: two image views, two divider
 * views, two EditTexts, a TextView, a Button and a title bar. Callers inflate through either
 * inflate overload, which delegates to bind; bind resolves nine ids in sequence and builds the
 * binding only if each is found. The root is cast to ConstraintLayout and kept private behind
 * getRoot.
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
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Same instance that bind received; not looked up by id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText phoneEdt;

  @NonNull
  public final EditText phoneVerificationEdt;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final SToolbar titleBar;

  /**
   * Only bind reaches this constructor, once all nine lookups have succeeded.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout root, @NonNull ImageView clearImage,
      @NonNull View divider, @NonNull View divider1, @NonNull ImageView logoImage,
      @NonNull EditText phoneEdt, @NonNull EditText phoneVerificationEdt,
      @NonNull TextView sendCodeTv, @NonNull Button sureBtn, @NonNull SToolbar titleBar) {
    this.root = root;
    this.clearImage = clearImage;
    this.divider = divider;
    this.divider1 = divider1;
    this.logoImage = logoImage;
    this.phoneEdt = phoneEdt;
    this.phoneVerificationEdt = phoneVerificationEdt;
    this.sendCodeTv = sendCodeTv;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done afterwards and only when
    // attachToParent is true, and a null parent with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the failed id. Example: with
    // clearImage, divider and divider1 present but logoImage absent, the fourth check breaks with
    // id equal to R.id.logoImage, and the message names logoImage.
    missingId: {
      id = R.id.clearImage;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // divider and divider1 are separate ids and separate fields; each must exist or bind throws.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.phoneEdt;
      // phoneEdt and phoneVerificationEdt are both EditText, so swapping them in the constructor
      // call below would compile without error.
      EditText phoneEdt = rootView.findViewById(id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.phoneVerificationEdt;
      EditText phoneVerificationEdt = rootView.findViewById(id);
      if (phoneVerificationEdt == null) {
        break missingId;
      }

      id = R.id.sendCodeTv;
      TextView sendCodeTv = rootView.findViewById(id);
      if (sendCodeTv == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      SToolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, clearImage, divider,
          divider1, logoImage, phoneEdt, phoneVerificationEdt, sendCodeTv, sureBtn, titleBar);
    }
    // Reached only after a break; the resource name makes the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
