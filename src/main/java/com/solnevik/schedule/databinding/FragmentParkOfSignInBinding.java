/*
 * Inflates or wraps the fragment_park_of_sign_in layout and exposes a FrameLayout root together
 * with two children, a FrameLayout and a RecyclerView. bind resolves both by id before it
 * constructs the binding. If either one is missing, it throws a NullPointerException that names
 * that id.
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

public final class FragmentParkOfSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentParkOfSignInBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cover,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cover = cover;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkOfSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkOfSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_park_of_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkOfSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cover;
      // cover is a FrameLayout like the root, but it is a separate child found by id, not the root
      // view itself.
      FrameLayout cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FragmentParkOfSignInBinding((FrameLayout) rootView, cover, recyclerView);
    }
    // id names whichever lookup broke out, rendered by getResourceName as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
