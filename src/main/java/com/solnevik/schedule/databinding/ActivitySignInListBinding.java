/*
 * Binds the five required views of the sign-in list layout, plus its ConstraintLayout root, to
 * public final fields. inflate creates the tree and passes it to bind. bind looks each id up under
 * the root and builds the object only once all five are found; otherwise it throws an error naming
 * the first absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivitySignInListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final Space topSpace;

  private ActivitySignInListBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull FrameLayout cover, @NonNull RecyclerView recyclerView, @NonNull SToolbar toolbar,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bg = bg;
    this.cover = cover;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout's own root, which bind needs. Attaching
    // happens on the next line only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_sign_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the same order as the constructor parameters, so if several views are absent,
    // bg is reported before cover, cover before recyclerView, and so on.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view under this id that is not an SToolbar fails with a ClassCastException instead of
      // the missing-view message.
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, the type getRoot returns; any other root fails this
      // cast after all lookups succeed.
      return new ActivitySignInListBinding((ConstraintLayout) rootView, bg, cover, recyclerView,
          toolbar, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
