/*
 * Binds fragment_home_v292: a ConstraintLayout root holding a BoardAdView, a FragmentContainerView
 * and a LoadingParentViewGroup. inflate builds the tree and passes it to bind. bind looks up the
 * three views in order and returns a binding only when all of them exist; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;
import com.solnevik.schedule.widgets.ad.BoardAdView;

public final class FragmentHomeV292Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoardAdView adView;

  /**
   * A FragmentContainerView's id is what fragment transactions use as their target container, so
   * this id must stay stable for any code that adds fragments into it.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  private FragmentHomeV292Binding(@NonNull ConstraintLayout rootView, @NonNull BoardAdView adView,
      @NonNull FragmentContainerView container,
      @NonNull LoadingParentViewGroup loadingContent) {
    this.rootView = rootView;
    this.adView = adView;
    this.container = container;
    this.loadingContent = loadingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV292Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV292Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent. addView
    // below does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_v292, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV292Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Example: with adView and container present but loadingContent missing, id ends as
    // R.id.loadingContent, and the message carries that entry name.
    missingId: {
      id = R.id.adView;
      BoardAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-ConstraintLayout root.
      return new FragmentHomeV292Binding((ConstraintLayout) rootView, adView, container,
          loadingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
