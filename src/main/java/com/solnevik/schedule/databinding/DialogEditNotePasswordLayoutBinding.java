/*
 * Binds the note password dialog layout to typed fields for the close icon, content area, current
 * and new password inputs, confirm button, tip text and title. inflate produces the root and hands
 * it to bind, which checks seven child ids in a fixed order. It constructs the binding only when
 * all seven are present and otherwise throws with the name of the first missing one. rootView2 is
 * not searched for: it is the root itself cast to ConstraintLayout, so rootView2 and getRoot refer
 * to the same instance.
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

public final class DialogEditNotePasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText currentPasswordEdt;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller, and it passes the root both first and as rootView2.
   */
  private DialogEditNotePasswordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText currentPasswordEdt, @NonNull EditText passwordEdt,
      @NonNull ConstraintLayout rootView2, @NonNull Button sureBtn, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.currentPasswordEdt = currentPasswordEdt;
    this.passwordEdt = passwordEdt;
    this.rootView2 = rootView2;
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
  public static DialogEditNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the returned view is the layout root
    // that bind searches.
    View root = inflater.inflate(R.layout.dialog_edit_note_password_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNotePasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so the break carries the exact failing id out of the
    // block; with both passwordEdt and tipsTv absent, only passwordEdt is reported because the
    // chain stops at the first null.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.currentPasswordEdt;
      EditText currentPasswordEdt = rootView.findViewById(id);
      if (currentPasswordEdt == null) {
        break missingId;
      }

      id = R.id.passwordEdt;
      EditText passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, before sureBtn is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.sureBtn;
      Button sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogEditNotePasswordLayoutBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, currentPasswordEdt, passwordEdt, rootView2, sureBtn, tipsTv, titleTv);
    }
    // Only reached through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
