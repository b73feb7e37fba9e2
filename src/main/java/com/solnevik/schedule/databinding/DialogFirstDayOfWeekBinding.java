/*
 * Binds the dialog_first_day_of_week layout, exposing an inner ConstraintLayout, two ImageViews, a
 * TextPickerView, a TextView and rootContainer, which is the ConstraintLayout root itself. inflate
 * builds the tree and passes it to bind. bind fills each field by ID lookup and throws at the
 * first child that is not found. Once construction returns, callers reach the picker and the
 * images through the public fields.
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

import me.simple.picker.widget.TextPickerView;

public final class DialogFirstDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSure;

  /**
   * The picker type comes from the me.simple.picker.widget package; the cast requires the view
   * with ID pvFirstDay to be that class or a subclass of it.
   */
  @NonNull
  public final TextPickerView pvFirstDay;

  @NonNull
  public final TextView tvTitle;

  private DialogFirstDayOfWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContent, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivSure, @NonNull TextPickerView pvFirstDay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.rootContainer = rootContainer;
    this.ivClose = ivClose;
    this.ivSure = ivSure;
    this.pvFirstDay = pvFirstDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the returned view is this layout's root and not the parent;
    // that root is what bind expects.
    View root = inflater.inflate(R.layout.dialog_first_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstDayOfWeekBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return, so execution falls through to the
    // exception, with id holding the ID of the lookup that failed.
    missingId: {
      id = R.id.dialogContent;
      ConstraintLayout dialogContent = (ConstraintLayout) rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // rootContainer is the root itself, taken without findViewById, so it can never be the cause
      // of a missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = (ImageView) rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.pvFirstDay;
      TextPickerView pvFirstDay = (TextPickerView) rootView.findViewById(id);
      if (pvFirstDay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFirstDayOfWeekBinding((ConstraintLayout) rootView, dialogContent,
          rootContainer, ivClose, ivSure, pvFirstDay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
