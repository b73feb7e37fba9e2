/*
 * Binds the views of the dialog_special_room_password layout to typed, non-null fields. inflate
 * loads the layout, optionally attaches it to a parent, and passes the root to bind. bind resolves
 * every required id beneath that root in a fixed order. It builds the instance only if all of them
 * are found; otherwise it throws naming the first missing id. The object carries only these view
 * references, so callers read text from the two EditText fields and attach listeners to confirmBtn
 * and clearPasswordImage directly.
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

public final class DialogSpecialRoomPasswordBinding implements ViewBinding {
  /**
   * Same object as the public rootView field. getRoot returns this one to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView clearPasswordImage;

  @NonNull
  public final Button confirmBtn;

  /**
   * dialogBg and the two divider fields are plain View references, so any widget class with these
   * ids satisfies bind.
   */
  @NonNull
  public final View dialogBg;

  @NonNull
  public final View dividerPassword;

  @NonNull
  public final View dividerPasswordHint;

  /**
   * The editable field; callers read its current text through getText on this reference.
   */
  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final TextView passwordFlagTv;

  /**
   * A second EditText, separate from passwordEdt, with its own field so each can be read or
   * cleared independently.
   */
  @NonNull
  public final EditText passwordHintEdt;

  @NonNull
  public final TextView passwordHintTv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Space topSpace;

  private DialogSpecialRoomPasswordBinding(@NonNull ConstraintLayout root,
      @NonNull Space bottomSpace, @NonNull ImageView clearPasswordImage,
      @NonNull Button confirmBtn, @NonNull View dialogBg, @NonNull View dividerPassword,
      @NonNull View dividerPasswordHint, @NonNull EditText passwordEdt,
      @NonNull TextView passwordFlagTv, @NonNull EditText passwordHintEdt,
      @NonNull TextView passwordHintTv, @NonNull ConstraintLayout rootView,
      @NonNull TextView titleTv, @NonNull Space topSpace) {
    this.root = root;
    this.bottomSpace = bottomSpace;
    this.clearPasswordImage = clearPasswordImage;
    this.confirmBtn = confirmBtn;
    this.dialogBg = dialogBg;
    this.dividerPassword = dividerPassword;
    this.dividerPasswordHint = dividerPasswordHint;
    this.passwordEdt = passwordEdt;
    this.passwordFlagTv = passwordFlagTv;
    this.passwordHintEdt = passwordHintEdt;
    this.passwordHintTv = passwordHintTv;
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSpecialRoomPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not added to
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialRoomPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the inflated root itself rather than the parent.
    // Attaching is then done by hand below, while the parent can still provide layout params.
    View root = inflater.inflate(R.layout.dialog_special_room_password, parent, false);
    // With attachToParent true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialRoomPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    // Each lookup records its id before searching, so after a break id still holds the one that
    // came back null. For example, if passwordHintEdt is absent, id stays R.id.passwordHintEdt and
    // the message names it.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clearPasswordImage;
      ImageView clearPasswordImage = (ImageView) rootView.findViewById(id);
      if (clearPasswordImage == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      // No cast is needed here: findViewById already returns View, the field's declared type.
      View dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dividerPassword;
      View dividerPassword = rootView.findViewById(id);
      if (dividerPassword == null) {
        break missingId;
      }

      id = R.id.dividerPasswordHint;
      View dividerPasswordHint = rootView.findViewById(id);
      if (dividerPasswordHint == null) {
        break missingId;
      }

      id = R.id.passwordEdt;
      EditText passwordEdt = (EditText) rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.passwordFlagTv;
      TextView passwordFlagTv = (TextView) rootView.findViewById(id);
      if (passwordFlagTv == null) {
        break missingId;
      }

      id = R.id.passwordHintEdt;
      EditText passwordHintEdt = (EditText) rootView.findViewById(id);
      if (passwordHintEdt == null) {
        break missingId;
      }

      id = R.id.passwordHintTv;
      TextView passwordHintTv = (TextView) rootView.findViewById(id);
      if (passwordHintTv == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. A different root class throws
      // ClassCastException here, before titleTv and topSpace are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field, so root and rootView end up as
      // the same instance.
      return new DialogSpecialRoomPasswordBinding((ConstraintLayout) rootView, bottomSpace,
          clearPasswordImage, confirmBtn, dialogBg, dividerPassword, dividerPasswordHint,
          passwordEdt, passwordFlagTv, passwordHintEdt, passwordHintTv, rootView_, titleTv,
          topSpace);
    }
    // The id is resolved to its full resource name for the message, which appears as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
