/*
 * Binds the fragment container and the guide overlay of the anki main layout under a FrameLayout
 * root. inflate builds the view tree and bind checks both ids in turn before building the holder.
 * A missing view ends in an exception naming its resource id, so neither field can be null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.EasyGuideView;

public final class ActivityAnkiMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FragmentContainerView that bind only checks for presence; the fragment shown inside it is
   * managed elsewhere.
   */
  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final EasyGuideView guideView;

  private ActivityAnkiMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView containerView, @NonNull EasyGuideView guideView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnkiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnkiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the root is attached by addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_anki_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnkiMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label scopes the two lookups so either failure falls through to the shared error path
    // after the block.
    missingId: {
      id = R.id.containerView;
      FragmentContainerView containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top element; any other type throws
      // ClassCastException.
      return new ActivityAnkiMainBinding((FrameLayout) rootView, containerView, guideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
