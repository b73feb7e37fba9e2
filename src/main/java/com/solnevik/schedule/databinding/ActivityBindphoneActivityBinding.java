/*
 * Binds the phone-binding screen layout to typed view references. Either inflate overload inflates
 * R.layout.activity_bindphone_activity and hands the root to bind. bind finds fifteen child views
 * by id in a fixed order and passes them, with the root, to the private constructor. A binding
 * therefore exists only once every view was found; the first absent id aborts with a
 * NullPointerException naming that resource. Callers reach the tree through getRoot and the public
 * final fields, which do not change after construction.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

/**
 * Holds the root plus one field per required view; instances come only from bind, because the
 * constructor is private.
 */
public final class ActivityBindphoneActivityBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindPhoneDesc;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View centerBg;

  @NonNull
  public final View centerSpace;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final EditText phoneEdt;

  @NonNull
  public final TextView phoneFlag;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final EditText phoneVerificationEdt;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final SToolbar titleBar;

  @NonNull
  public final Space topSpace;

  /**
   * Only stores references; bind has already null-checked each one, so no checks are repeated
   * here.
   */
  private ActivityBindphoneActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindPhoneDesc, @NonNull Space bottomSpace, @NonNull View centerBg,
      @NonNull View centerSpace, @NonNull ImageView clearImage, @NonNull View divider,
      @NonNull View divider1, @NonNull EditText phoneEdt, @NonNull TextView phoneFlag,
      @NonNull TextView phoneTv, @NonNull EditText phoneVerificationEdt,
      @NonNull TextView sendCodeTv, @NonNull Button sureBtn, @NonNull SToolbar titleBar,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bindPhoneDesc = bindPhoneDesc;
    this.bottomSpace = bottomSpace;
    this.centerBg = centerBg;
    this.centerSpace = centerSpace;
    this.clearImage = clearImage;
    this.divider = divider;
    this.divider1 = divider1;
    this.phoneEdt = phoneEdt;
    this.phoneFlag = phoneFlag;
    this.phoneTv = phoneTv;
    this.phoneVerificationEdt = phoneVerificationEdt;
    this.sendCodeTv = sendCodeTv;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBindphoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindphoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent, if given, supply layout params without attaching;
    // attaching happens in the next step, and bind runs in both cases.
    View root = inflater.inflate(R.layout.activity_bindphone_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, since findViewById searches rootView and its
   * descendants. The root itself must be a ConstraintLayout, or the cast at the return throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityBindphoneActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bindPhoneDesc;
      // findViewById has a generic return type, so a view with this id that is not a TextView
      // makes the assignment throw ClassCastException instead of reaching the break.
      TextView bindPhoneDesc = rootView.findViewById(id);
      if (bindPhoneDesc == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.centerBg;
      View centerBg = rootView.findViewById(id);
      if (centerBg == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      View centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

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

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.phoneEdt;
      EditText phoneEdt = rootView.findViewById(id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.phoneFlag;
      TextView phoneFlag = rootView.findViewById(id);
      if (phoneFlag == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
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

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      return new ActivityBindphoneActivityBinding((ConstraintLayout) rootView, bindPhoneDesc,
          bottomSpace, centerBg, centerSpace, clearImage, divider, divider1, phoneEdt, phoneFlag,
          phoneTv, phoneVerificationEdt, sendCodeTv, sureBtn, titleBar, topSpace);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // sureBtn is absent, the twelve lookups before it pass, id is R.id.sureBtn, and the message
    // ends with its resource name, such as id/sureBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
