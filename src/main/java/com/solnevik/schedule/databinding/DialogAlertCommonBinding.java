/*
 * Binds the dialog_alert_common layout to two text buttons, a close image and a title, with a
 * LinearLayout as root. inflate builds the view tree and hands it to bind. bind checks all four
 * children in order before building the instance, so a returned binding always holds non-null
 * views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogAlertCommonBinding implements ViewBinding {
  /**
   * Here the root is a LinearLayout, so getRoot returns that type, not the ConstraintLayout of the
   * dialog_alert binding.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView tvTitle;

  private DialogAlertCommonBinding(@NonNull LinearLayout root, @NonNull TextView btnCancel,
      @NonNull TextView btnSure, @NonNull ImageView closeIv, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.closeIv = closeIv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAlertCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching happens only through the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so any break reports exactly the view that was not found;
    // btnCancel is checked first, then btnSure, closeIv and tvTitle.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // any other type.
      return new DialogAlertCommonBinding((LinearLayout) rootView, btnCancel, btnSure, closeIv,
          tvTitle);
    }
    // Reached only through a break, when id holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
