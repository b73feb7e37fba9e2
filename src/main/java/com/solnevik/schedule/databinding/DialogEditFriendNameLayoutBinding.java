/*
 * Binds the friend name editing dialog layout to typed fields for its close icon, confirm button,
 * content background, text input and title. The inflate overloads produce the root and pass it to
 * bind, which resolves five child ids in order. It builds the binding only when all five are found
 * and otherwise throws with the first missing id's resource name. The root appears twice, as the
 * private rootView returned by getRoot and as the public rootView2, and both hold the same
 * ConstraintLayout instance.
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

public final class DialogEditFriendNameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ConstraintLayout contentBg;

  @NonNull
  public final EditText descEdt;

  /**
   * Same object as rootView, so changes made through either one affect the single root view.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final TextView titleTv;

  private DialogEditFriendNameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull Button confirmBtn, @NonNull ConstraintLayout contentBg,
      @NonNull EditText descEdt, @NonNull ConstraintLayout rootView2, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.close = close;
    this.confirmBtn = confirmBtn;
    this.contentBg = contentBg;
    this.descEdt = descEdt;
    this.rootView2 = rootView2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFriendNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given parent layout params; the caller adds
    // getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFriendNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root, not the parent, and bind
    // searches the right view.
    View root = inflater.inflate(R.layout.dialog_edit_friend_name_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditFriendNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentBg;
      ConstraintLayout contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.descEdt;
      EditText descEdt = rootView.findViewById(id);
      if (descEdt == null) {
        break missingId;
      }

      // Not found by id, so this step cannot fail; id still holds R.id.descEdt here but is
      // overwritten before the next check, so no error is ever reported for this step.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogEditFriendNameLayoutBinding((ConstraintLayout) rootView, close, confirmBtn,
          contentBg, descEdt, rootView2, titleTv);
    }
    // Converts the id left by the failed step into its resource name, e.g. a layout missing
    // titleTv yields a message ending in id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
