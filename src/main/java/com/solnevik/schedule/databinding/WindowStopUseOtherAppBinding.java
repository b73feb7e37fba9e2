/*
 * Binds the views of the window_stop_use_other_app layout, a button, a guideline and two text
 * views, to final fields. inflate produces the root and passes it to bind. bind checks each id in
 * order and either returns a complete instance or throws, naming the first missing one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WindowStopUseOtherAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goBackBtn;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvFocusTitle;

  private WindowStopUseOtherAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goBackBtn, @NonNull Guideline guide, @NonNull TextView timeTv,
      @NonNull TextView tvFocusTitle) {
    this.rootView = rootView;
    this.goBackBtn = goBackBtn;
    this.guide = guide;
    this.timeTv = timeTv;
    this.tvFocusTitle = tvFocusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowStopUseOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no container layout params and no attachment; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowStopUseOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.window_stop_use_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowStopUseOtherAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.goBackBtn;
      Button goBackBtn = (Button) rootView.findViewById(id);
      if (goBackBtn == null) {
        break missingId;
      }

      id = R.id.guide;
      // The Guideline is found like any other child. If the layout replaces it with another view
      // type, this cast fails.
      Guideline guide = (Guideline) rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_focus_title;
      TextView tvFocusTitle = (TextView) rootView.findViewById(id);
      if (tvFocusTitle == null) {
        break missingId;
      }

      // Only reached once all four lookups are non-null; the root must be a ConstraintLayout for
      // the cast to pass.
      return new WindowStopUseOtherAppBinding((ConstraintLayout) rootView, goBackBtn, guide,
          timeTv, tvFocusTitle);
    }
    // id still names the lookup that broke out of the block, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
