/*
 * Gives typed access to the NiceLoadingSvgaImageView inside the loading layout. inflate builds the
 * tree and calls bind, which requires the iv_loading child and otherwise throws an exception
 * naming that ID. contentLayout is the ConstraintLayout root itself, the same object getRoot
 * returns.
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
import com.solnevik.schedule.widgets.NiceLoadingSvgaImageView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceLoadingSvgaImageView loadingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private LayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceLoadingSvgaImageView loadingView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added on the next line when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading;
      NiceLoadingSvgaImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // This is taken from the root by cast, not by ID. A root of another type throws
      // ClassCastException rather than the missing-ID exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new LayoutLoadingBinding((ConstraintLayout) rootView, loadingView, contentLayout);
    }
    // Only iv_loading can fail the lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
