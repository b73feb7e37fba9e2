/*
 * Binds the dialog_third_login layout, exposing its checkbox, policy text, toolbar, login images
 * and other children as typed final fields. inflate creates the view tree and hands it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind checks ten ids one at a time in a fixed
 * order and reaches the private constructor only if all are found, so no public field is ever
 * null. Otherwise it throws NullPointerException naming the first id that failed.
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

public final class DialogThirdLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView lastLoginImg;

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
  public final TextView visitorLoginTv;

  @NonNull
  public final ImageView wechatImage;

  /**
   * Takes views already resolved by bind and does no lookups or checks of its own.
   */
  private DialogThirdLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView lastLoginImg, @NonNull ImageView oneKeyLoginImage,
      @NonNull TextView policyTv, @NonNull LinearLayout protocolWrapper, @NonNull ImageView qqImage,
      @NonNull TextView title, @NonNull SToolbar toolBar, @NonNull TextView visitorLoginTv,
      @NonNull ImageView wechatImage) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.lastLoginImg = lastLoginImg;
    this.oneKeyLoginImage = oneKeyLoginImage;
    this.policyTv = policyTv;
    this.protocolWrapper = protocolWrapper;
    this.qqImage = qqImage;
    this.title = title;
    this.toolBar = toolBar;
    this.visitorLoginTv = visitorLoginTv;
    this.wechatImage = wechatImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static DialogThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root is not attached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attaching is asked for, the explicit addView
    // below does it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThirdLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order matters only for the error: if both checkbox and title are missing, the message
      // names checkbox because it is checked first.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.lastLoginImg;
      ImageView lastLoginImg = rootView.findViewById(id);
      if (lastLoginImg == null) {
        break missingId;
      }

      id = R.id.oneKeyLoginImage;
      ImageView oneKeyLoginImage = rootView.findViewById(id);
      if (oneKeyLoginImage == null) {
        break missingId;
      }

      // snake_case ids such as policy_tv map to camelCase fields. The id, not the field name,
      // decides which view is bound, so renaming a field does not change the lookup.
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

      id = R.id.visitorLoginTv;
      TextView visitorLoginTv = rootView.findViewById(id);
      if (visitorLoginTv == null) {
        break missingId;
      }

      id = R.id.wechat_image;
      ImageView wechatImage = rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails here with
      // ClassCastException, after all ten ids have been found.
      return new DialogThirdLoginBinding((FrameLayout) rootView, checkbox, lastLoginImg,
          oneKeyLoginImage, policyTv, protocolWrapper, qqImage, title, toolBar, visitorLoginTv,
          wechatImage);
    }
    // Reached only through a break, so id holds the last value assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
