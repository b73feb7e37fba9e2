/*
 * Binds the guide_partner_post layout, a FrameLayout root with one required ImageView, guideImage.
 * Every path to an instance goes through bind, which fails before construction if that view is
 * missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class GuidePartnerPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView guideImage;

  private GuidePartnerPostBinding(@NonNull FrameLayout rootView, @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePartnerPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePartnerPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, and it is added afterward only
    // when asked. A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.guide_partner_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePartnerPostBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always means guideImage was not found. id then
    // holds R.id.guideImage for the error message.
    missingId: {
      id = R.id.guideImage;
      ImageView guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      return new GuidePartnerPostBinding((FrameLayout) rootView, guideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
