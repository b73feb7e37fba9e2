/*
 * Binds layout_anki_firt_guide, a FrameLayout root with a content image, a Space and a next image.
 * Both inflate overloads feed bind, which finds the three children by id in that order. It throws
 * a NullPointerException carrying the resource name of the first missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutAnkiFirtGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentImage;

  /**
   * Held under the id flag1; it is an androidx.legacy Space, so the lookup cast fails if the
   * layout uses a different Space class.
   */
  @NonNull
  public final Space flagSpace;

  @NonNull
  public final ImageView nextImage;

  private LayoutAnkiFirtGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView contentImage, @NonNull Space flagSpace, @NonNull ImageView nextImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.flagSpace = flagSpace;
    this.nextImage = nextImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnkiFirtGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnkiFirtGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is only dereferenced when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_anki_firt_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnkiFirtGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentImage;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.flag1;
      Space flagSpace = rootView.findViewById(id);
      if (flagSpace == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the cast requires a FrameLayout root.
      return new LayoutAnkiFirtGuideBinding((FrameLayout) rootView, contentImage, flagSpace,
          nextImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
