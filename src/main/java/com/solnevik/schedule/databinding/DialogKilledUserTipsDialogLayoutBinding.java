/*
 * Wraps the dialog_killed_user_tips_dialog_layout layout with typed access to its agree button,
 * protocol description text and title text. The inflate overloads create the tree and delegate to
 * bind, which resolves the three children in order and throws on the first one missing. Unlike the
 * root-aliasing holders, this one exposes the root only through getRoot.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogKilledUserTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView protocolDescText;

  @NonNull
  public final TextView titleText;

  private DialogKilledUserTipsDialogLayoutBinding(@NonNull FrameLayout root,
      @NonNull Button agreeButton, @NonNull TextView protocolDescText, @NonNull TextView titleText) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.protocolDescText = protocolDescText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogKilledUserTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKilledUserTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater, so the layout's root is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_killed_user_tips_dialog_layout, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKilledUserTipsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so at a break it names the first absent child among
    // agree_btn, protocol_desc_tv, title_tv.
    missingId: {
      id = R.id.agree_btn;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.protocol_desc_tv;
      TextView protocolDescText = rootView.findViewById(id);
      if (protocolDescText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a non-FrameLayout root
      // fails with ClassCastException and no missing-id message.
      return new DialogKilledUserTipsDialogLayoutBinding((FrameLayout) rootView, agreeButton,
          protocolDescText, titleText);
    }
    // For example, with title_tv absent, id holds R.id.title_tv, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
