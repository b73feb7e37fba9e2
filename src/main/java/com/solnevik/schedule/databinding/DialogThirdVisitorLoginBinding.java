/*
 * Binds the dialog_third_visitor_login layout to typed final fields through the same
 * inflate-then-bind path. bind resolves eight required ids in order and builds the instance
 * through the private constructor only when all are present. Otherwise it throws
 * NullPointerException with the name of the first missing id. Compared with
 * DialogThirdLoginBinding, it has no lastLoginImg or visitorLoginTv field, and bind does not look
 * up those ids.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class DialogThirdVisitorLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView oneKeyLoginImage;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final LinearLayout protocolWrapper;

  @NonNull
  public final ImageView qqImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final SToolbar toolBar;

  @NonNull
  public final ImageView wechatImage;

  /**
   * Receives only views that bind has already found; nothing here checks them again.
   */
  private DialogThirdVisitorLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView oneKeyLoginImage, @NonNull TextView policyTv,
      @NonNull LinearLayout protocolWrapper, @NonNull ImageView qqImage, @NonNull TextView title,
      @NonNull SToolbar toolBar, @NonNull ImageView wechatImage) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.oneKeyLoginImage = oneKeyLoginImage;
    this.policyTv = policyTv;
    this.protocolWrapper = protocolWrapper;
    this.qqImage = qqImage;
    this.title = title;
    this.toolBar = toolBar;
    this.wechatImage = wechatImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThirdVisitorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdVisitorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater use parent for the root's layout
    // params. Attaching happens separately below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_third_visitor_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThirdVisitorLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run from top to bottom, so if checkbox and wechat_image are both absent, the
      // exception names checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginImage;
      ImageView oneKeyLoginImage = rootView.findViewById(id);
      if (oneKeyLoginImage == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = rootView.findViewById(id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.protocol_wrapper;
      LinearLayout protocolWrapper = rootView.findViewById(id);
      if (protocolWrapper == null) {
        break missingId;
      }

      id = R.id.qq_image;
      ImageView qqImage = rootView.findViewById(id);
      if (qqImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wechat_image;
      ImageView wechatImage = rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      // Casting rootView means bind accepts only a FrameLayout root; any other root type fails
      // here with ClassCastException once all ids resolve.
      return new DialogThirdVisitorLoginBinding((FrameLayout) rootView, checkbox, oneKeyLoginImage,
          policyTv, protocolWrapper, qqImage, title, toolBar, wechatImage);
    }
    // id still holds the value assigned before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
