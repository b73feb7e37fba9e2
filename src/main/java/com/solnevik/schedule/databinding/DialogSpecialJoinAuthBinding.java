/*
 * Binds the dialog_special_join_auth layout, exposing a password field, a confirm text view, a
 * close image, a notice, a title and two plain views. inflate creates the tree and delegates to
 * bind. bind resolves seven children by id and passes them, with the root, to the private
 * constructor. The resource ids mix snake_case such as btn_sure with camelCase such as tvTitle,
 * while every Java field is camelCase. Renaming a view therefore means changing the id used in
 * bind, not just the field name.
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

public final class DialogSpecialJoinAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as TextView rather than Button, so any TextView subclass under btn_sure satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Typed as plain View, so this lookup and the one for vFakeDevider accept any view class under
   * their ids.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vFakeDevider;

  private DialogSpecialJoinAuthBinding(@NonNull ConstraintLayout root, @NonNull TextView btnSure,
      @NonNull EditText etPwd, @NonNull ImageView ivCloseDialog, @NonNull TextView tvNotice,
      @NonNull MediumBoldTextView tvTitle, @NonNull View vBg, @NonNull View vFakeDevider) {
    this.root = root;
    this.btnSure = btnSure;
    this.etPwd = etPwd;
    this.ivCloseDialog = ivCloseDialog;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vFakeDevider = vFakeDevider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSpecialJoinAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialJoinAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_special_join_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialJoinAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name differs from the resource id. A missing btnSure is reported as btn_sure in
      // the error text.
      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Typed as the custom MediumBoldTextView. If a plain TextView carries this id, the
      // assignment from the generic findViewById throws ClassCastException instead of the
      // missing-view exception.
      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_fake_devider;
      View vFakeDevider = rootView.findViewById(id);
      if (vFakeDevider == null) {
        break missingId;
      }

      return new DialogSpecialJoinAuthBinding((ConstraintLayout) rootView, btnSure, etPwd,
          ivCloseDialog, tvNotice, tvTitle, vBg, vFakeDevider);
    }
    // Reached only by a break, so id always holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
