/*
 * Binds the offline push screen, a ConstraintLayout root with one required cover image. The
 * inflate methods build that tree and pass it to bind. bind looks up the image by id and throws a
 * NullPointerException naming the id when the image is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ActivityOffLinePushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  private ActivityOffLinePushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffLinePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffLinePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so that root is the layout itself; it is added to
    // parent below only on request, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_off_line_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffLinePushBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // This is reached only when coverImage was found. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityOffLinePushBinding((ConstraintLayout) rootView, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
