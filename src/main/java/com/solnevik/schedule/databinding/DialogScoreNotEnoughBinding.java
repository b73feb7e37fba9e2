/*
 * Holds typed references to the views of the dialog_score_not_enough layout, whose root has to be
 * a ConstraintLayout. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves btnContainer, ivState and tvToast by id and hands them, with the root, to the private
 * constructor. Since bind throws at the first id it cannot find, every returned instance has all
 * four final references set.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogScoreNotEnoughBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot is its only reader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final ImageView ivState;

  /**
   * Declared as MediumBoldTextView, so the view with id tv_toast must be that class or a subclass,
   * or the implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvToast;

  private DialogScoreNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull ImageView ivState,
      @NonNull MediumBoldTextView tvToast) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.ivState = ivState;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens separately below, so the
    // root returned is always the inflated layout itself.
    View root = inflater.inflate(R.layout.dialog_score_not_enough, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreNotEnoughBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnContainer;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      MediumBoldTextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new DialogScoreNotEnoughBinding((ConstraintLayout) rootView, btnContainer, ivState,
          tvToast);
    }
    // This line is reached only through a break, so id still holds the id that failed, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
