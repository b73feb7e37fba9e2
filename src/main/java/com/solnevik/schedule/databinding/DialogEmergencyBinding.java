/*
 * Binds the emergency dialog layout to two TextView fields and a MediumBoldTextView title. inflate
 * creates the root, and bind resolves three child ids in order, returning the binding when all
 * exist and otherwise throwing a NullPointerException that names the first missing id. The root
 * must be a ConstraintLayout because bind casts it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogEmergencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout may supply any TextView subclass, Button included, under
   * btnSure.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private DialogEmergencyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSure,
      @NonNull TextView tvDes, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; it is attached below only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmergencyBinding bind(@NonNull View rootView) {
    int id;
    // The order decides which id is reported: if both tv_des and tvTitle are absent, tv_des is
    // named because the chain stops there.
    missingId: {
      id = R.id.btnSure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEmergencyBinding((ConstraintLayout) rootView, btnSure, tvDes, tvTitle);
    }
    // Builds the message from the id left by the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
