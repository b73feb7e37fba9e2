/*
 * Inflates dialog_zoom_option and keeps typed references to its close area, its RecyclerView and
 * the root FrameLayout. The root is reachable both through getRoot() and as rootContainer. inflate
 * hands the new tree to bind, and bind constructs the binding only after both child lookups
 * succeed.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogZoomOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View closeArea;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind fills both from the one rootView argument.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private DialogZoomOptionBinding(@NonNull FrameLayout rootView, @NonNull View closeArea,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.closeArea = closeArea;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZoomOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZoomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so attachToParent alone decides whether
    // parent.addView runs; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_zoom_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZoomOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // closeArea is typed as a plain View, so a view of any type with this ID satisfies the
      // lookup.
      id = R.id.closeArea;
      View closeArea = rootView.findViewById(id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Needs no lookup and can fail only with ClassCastException, if the root is not a
      // FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new DialogZoomOptionBinding((FrameLayout) rootView, closeArea, recyclerView,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
