/*
 * Binds a countdown layout made of a FrameLayout root, an SVGAImageView and a TextView. inflate
 * builds the tree and hands its root to bind. bind takes the root as container, then requires svga
 * and timeTv, throwing with the name of the first one absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class LayoutReversalCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView timeTv;

  private LayoutReversalCountDownBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull SVGAImageView svga, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.container = container;
    this.svga = svga;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReversalCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReversalCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reversal_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReversalCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so getRoot and container return the
      // same view. A root that is not a FrameLayout fails here with a ClassCastException before
      // svga is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.svga;
      SVGAImageView svga = rootView.findViewById(id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.timeTv;
      // If svga was found but timeTv is not, id already holds timeTv's id when the break runs, so
      // the message names timeTv.
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new LayoutReversalCountDownBinding((FrameLayout) rootView, container, svga, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
