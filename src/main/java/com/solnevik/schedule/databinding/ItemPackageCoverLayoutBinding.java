/*
 * Binds item_package_cover_layout, a FrameLayout root holding a rounded image and a selection
 * marker view, to typed fields. The inflate overloads inflate detached, add the root to parent
 * when asked, and call bind. bind fetches imageView and then selectFlag by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

public final class ItemPackageCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  /**
   * Typed as plain View, so the view with this id may be of any class without failing the lookup.
   */
  @NonNull
  public final View selectFlag;

  private ItemPackageCoverLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull View selectFlag) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectFlag = selectFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_package_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageCoverLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RoundedImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      View selectFlag = rootView.findViewById(R.id.selectFlag);
      if (selectFlag == null) {
        id = R.id.selectFlag;
        break missingId;
      }

      // The root's FrameLayout cast happens only here, so a root of another type passes both
      // lookups and then throws ClassCastException.
      return new ItemPackageCoverLayoutBinding((FrameLayout) rootView, imageView, selectFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
