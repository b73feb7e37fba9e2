/*
 * Wraps the view_full_width_image_ad layout, a ConstraintLayout root with a single banner
 * ImageView, behind typed fields. inflate and bind produce the same binding, and bind performs the
 * only lookup, for bannerImg.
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

public final class ViewFullWidthImageAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView banner;

  private ViewFullWidthImageAdBinding(@NonNull ConstraintLayout root, @NonNull ImageView banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFullWidthImageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullWidthImageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the new root. bind
    // must receive that root to find bannerImg and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_full_width_image_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullWidthImageAdBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit: a missing bannerImg always leads to the
    // exception below.
    missingId: {
      id = R.id.bannerImg;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new ViewFullWidthImageAdBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
