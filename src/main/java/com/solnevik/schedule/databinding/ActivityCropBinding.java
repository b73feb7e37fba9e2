/*
 * Binds the activity_crop layout, whose root must be a ConstraintLayout, to typed references for
 * its cover frame, UCropView and toolbar. inflate delegates to bind, which looks up the three IDs
 * in order and throws NullPointerException naming the first one it cannot find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.view.UCropView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final SToolbar toolbar;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cover,
      @NonNull UCropView cropView, @NonNull SToolbar toolbar) {
    this.rootView = rootView;
    this.cover = cover;
    this.cropView = cropView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so the inflater returns the layout's root, not the parent;
    // attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the message after a break names it. For example, with cover
    // present and cropView absent, id is left at R.id.cropView.
    int id;
    missingId: {
      id = R.id.cover;
      FrameLayout cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cropView;
      UCropView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all three
      // views were found.
      return new ActivityCropBinding((ConstraintLayout) rootView, cover, cropView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
