/*
 * Binds the dialog_alert layout, whose root is a ConstraintLayout, to its text views btnCancel,
 * btnSure and tvTitle. Callers get an instance from either inflate method or from bind, and bind
 * refuses to build one unless all three views are present.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView tvTitle;

  private DialogAlertBinding(@NonNull ConstraintLayout root, @NonNull TextView btnCancel,
      @NonNull TextView btnSure, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent only decides whether addView runs, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id set to that view's ID for
    // the message below.
    missingId: {
      id = R.id.btnCancel;
      // findViewById casts to the declared type, so a view with this ID that is not a TextView
      // throws ClassCastException rather than breaking.
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new DialogAlertBinding((ConstraintLayout) rootView, btnCancel, btnSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
