/*
 * Inflates dialog_vip_get_dress and holds the three ImageViews found under bg, closeImg and
 * vipDressGetImage. The one-argument inflate delegates to the three-argument one with no parent,
 * which inflates the layout and passes the tree to bind. bind checks every child before calling
 * the constructor, so a returned binding never has a null field.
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

public final class DialogVipGetDressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView vipDressImage;

  private DialogVipGetDressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView closeImage,
      @NonNull ImageView vipDressImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.vipDressImage = vipDressImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGetDressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGetDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_get_dress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGetDressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup updates id first. On a miss, control jumps to the throw, so the IDs after it
      // are not looked up at all.
      id = R.id.bg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.vipDressGetImage;
      ImageView vipDressImage = (ImageView) rootView.findViewById(id);
      if (vipDressImage == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout, so calling bind on a view with a different
      // root type throws ClassCastException rather than the missing-view NullPointerException.
      return new DialogVipGetDressBinding((ConstraintLayout) rootView, backgroundImage, closeImage,
          vipDressImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
