/*
 * Wraps the guide_partner_detail layout, whose ConstraintLayout root holds two ImageViews, image2
 * and imageq. Either inflate overload builds the layout and routes it through bind. bind checks
 * that both views exist and only then builds the holder, so its public fields are never null.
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

public final class GuidePartnerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imageq;

  private GuidePartnerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image2,
      @NonNull ImageView imageq) {
    this.rootView = rootView;
    this.image2 = image2;
    this.imageq = imageq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePartnerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePartnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only so the inflater can create matching layout params. Attaching
    // happens separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_partner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePartnerDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, image2 then imageq. If either one is missing, control jumps past
    // the return with id still set to that view's ID.
    missingId: {
      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.imageq;
      ImageView imageq = rootView.findViewById(id);
      if (imageq == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new GuidePartnerDetailBinding((ConstraintLayout) rootView, image2, imageq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
