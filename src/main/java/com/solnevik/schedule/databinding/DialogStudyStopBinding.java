/*
 * Binds the study stop confirmation dialog: a root ConstraintLayout, its cancel and confirm text
 * views, and a title view. The inflate overloads build the tree and call bind. bind resolves the
 * three children by id and throws a NullPointerException naming the first one not found.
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

public final class DialogStudyStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An alias of the root, so getRoot() and dialogLayout return the same object.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final MediumBoldTextView confirmText;

  @NonNull
  public final TextView titleText;

  private DialogStudyStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull TextView cancelText,
      @NonNull MediumBoldTextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_study_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyStopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id has a value. This is allowed because this step never breaks out of the
      // block, so the throw path only reads id after a lookup has set it. The cast throws
      // ClassCastException for a root of any other type.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.tv_study_stop_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_study_stop_confirm;
      MediumBoldTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_study_stop_tile;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new DialogStudyStopBinding((ConstraintLayout) rootView, dialogLayout, cancelText,
          confirmText, titleText);
    }
    // Produces the full resource name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
