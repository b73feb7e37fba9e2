/*
 * Gives typed access to the activity_theme_list layout: a RecyclerView, a FrameLayout named
 * stateWrapper and an SToolbar. The inflate overloads create the layout and pass its root to bind.
 * bind checks the three ids in order and constructs the immutable binding only when all are
 * present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityThemeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Must be a FrameLayout in the layout, or the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout stateWrapper;

  @NonNull
  public final SToolbar toolbar;

  /**
   * Each parameter has a distinct type, so a wrong argument order would fail to compile rather
   * than bind the wrong view.
   */
  private ActivityThemeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout stateWrapper,
      @NonNull SToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateWrapper = stateWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ConstraintLayout root is returned. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeListBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Checked in the order recyclerView, stateWrapper, toolbar. If all three are absent, only
      // recyclerView is reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateWrapper;
      FrameLayout stateWrapper = rootView.findViewById(id);
      if (stateWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all three lookups have
      // succeeded.
      return new ActivityThemeListBinding((ConstraintLayout) rootView, recyclerView, stateWrapper,
          toolbar);
    }
    // Here id is the one that caused the break, and it is given in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
