/*
 * Wraps an inflated layout whose only bound view is its ConstraintLayout root; inflate produces
 * and optionally attaches that root, and bind casts it without any child lookups.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogCountDownTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private DialogCountDownTimeBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCountDownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_count_down_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountDownTimeBinding bind(@NonNull View rootView) {
    // No findViewById call here would dereference rootView, so null is rejected explicitly with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new DialogCountDownTimeBinding((ConstraintLayout) rootView);
  }
}
