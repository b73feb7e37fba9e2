/*
 * Binds the item_custom_sign_in_cover layout, whose root is a FrameLayout holding a cover image
 * and two flag images. inflate creates the tree and passes it to bind. bind looks up the three
 * children in the order coverImage, selectImageFlag, vipFlag and returns a binding with final
 * references. If one is absent, it throws a NullPointerException naming the first absent ID in
 * that order.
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
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemCustomSignInCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as the project's SquareRoundImageView, so the layout must use that class for this ID
   * or the lookup throws ClassCastException.
   */
  @NonNull
  public final SquareRoundImageView coverImage;

  @NonNull
  public final ImageView selectImageFlag;

  @NonNull
  public final ImageView vipFlag;

  private ItemCustomSignInCoverBinding(@NonNull FrameLayout rootView,
      @NonNull SquareRoundImageView coverImage, @NonNull ImageView selectImageFlag,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.selectImageFlag = selectImageFlag;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSignInCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the parent only supplies layout parameters, and the view is added
   * manually if asked, which requires a non-null parent.
   */
  @NonNull
  public static ItemCustomSignInCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_sign_in_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id first, so after a break id is the ID that failed; checks stop at the
   * first failure.
   */
  @NonNull
  public static ItemCustomSignInCoverBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return; normal completion always ends in the return,
    // so the error lines run only on a failed lookup.
    missingId: {
      id = R.id.coverImage;
      SquareRoundImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.selectImageFlag;
      ImageView selectImageFlag = rootView.findViewById(id);
      if (selectImageFlag == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs after all three lookups, so a missing child is reported
      // before a wrong root type.
      return new ItemCustomSignInCoverBinding((FrameLayout) rootView, coverImage, selectImageFlag,
          vipFlag);
    }
    // For example, if only selectImageFlag is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
