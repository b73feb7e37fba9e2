/*
 * Binds the item_class_statistic layout, a ConstraintLayout holding a title text, a frame
 * container and a spacer. The two inflate overloads delegate to bind. bind requires all three
 * children and reports the first missing one by resource name, checking in the order container,
 * title, topSpace.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemClassStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topSpace;

  private ItemClassStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView title, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root gets no layout
    // parameters from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_statistic, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassStatisticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // All three views were found, so every public field is non-null; the root itself must be a
      // ConstraintLayout for this cast.
      return new ItemClassStatisticBinding((ConstraintLayout) rootView, container, title, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
