/*
 * Inflates R.layout.dialog_permission_setting and holds its six child views, an ImageView, two
 * TextViews and three MediumBoldTextViews, as public fields. bind is the only route to the private
 * constructor, so a constructed object always has every field set. A missing id stops binding with
 * a NullPointerException naming that id, and a root that is not a ConstraintLayout fails its cast.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MediumBoldTextView, the type of the element under btn_setting; the field type and
   * the layout element must match or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView settingButton;

  @NonNull
  public final ImageView permissionImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView permissionReasonText;

  @NonNull
  public final MediumBoldTextView permissionText;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Private; stores each view as passed, with no checks of its own.
   */
  private DialogPermissionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView settingButton, @NonNull ImageView permissionImage,
      @NonNull TextView contentText, @NonNull TextView permissionReasonText,
      @NonNull MediumBoldTextView permissionText, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.settingButton = settingButton;
    this.permissionImage = permissionImage;
    this.contentText = contentText;
    this.permissionReasonText = permissionReasonText;
    this.permissionText = permissionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view itself when asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // id is updated before each search, so after a break it names the first view that was not
    // found in this order.
    missingId: {
      id = R.id.btn_setting;
      MediumBoldTextView settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.iv_permission;
      ImageView permissionImage = rootView.findViewById(id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_permission_reason;
      TextView permissionReasonText = rootView.findViewById(id);
      if (permissionReasonText == null) {
        break missingId;
      }

      id = R.id.tv_permission_text;
      // A different element type under tv_permission_text throws ClassCastException at this
      // assignment rather than reaching the null check.
      MediumBoldTextView permissionText = rootView.findViewById(id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast requires a ConstraintLayout.
      return new DialogPermissionSettingBinding((ConstraintLayout) rootView, settingButton,
          permissionImage, contentText, permissionReasonText, permissionText, titleText);
    }
    // Looks up the failed id's package:id/entry name; for example, an absent iv_permission gives a
    // message ending in id/iv_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
