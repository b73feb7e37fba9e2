/*
 * Inflates dialog_vip_get and keeps its Button and RecyclerView as fields. inflate produces the
 * view tree, bind resolves the two children, and a binding is built only once both are found.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogVipGetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogVipGetBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Attaching is left to
    // the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both getBtn and recy are missing, the exception names getBtn,
      // the first one tried.
      id = R.id.getBtn;
      Button actionButton = (Button) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogVipGetBinding((FrameLayout) rootView, actionButton, recyclerView);
    }
    // Reached only through a break; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
