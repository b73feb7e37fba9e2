/*
 * Binds the dialog_challenge_get_return_certification_layout view tree to typed fields. inflate
 * builds the tree and passes it to bind, which looks up the three required child views in field
 * order and returns an immutable holder whose getRoot and rootLayout both point at the root
 * ConstraintLayout. Any child absent from the tree stops bind with a NullPointerException naming
 * that id.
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

public final class DialogChallengeGetReturnCertificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgImage;

  /**
   * Typed as plain View, so any view class the layout declares under this id satisfies the lookup.
   */
  @NonNull
  public final View flashView;

  @NonNull
  public final View goFillPayInfoClickArea;

  @NonNull
  public final ConstraintLayout rootLayout;

  private DialogChallengeGetReturnCertificationLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView bgImage, @NonNull View flashView, @NonNull View goFillPayInfoClickArea,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.bgImage = bgImage;
    this.flashView = flashView;
    this.goFillPayInfoClickArea = goFillPayInfoClickArea;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChallengeGetReturnCertificationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeGetReturnCertificationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are computed from it; the view is attached by
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_challenge_get_return_certification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeGetReturnCertificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id still holding the lookup that returned null.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.flashView;
      View flashView = rootView.findViewById(id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.goFillPayInfoClickArea;
      View goFillPayInfoClickArea = rootView.findViewById(id);
      if (goFillPayInfoClickArea == null) {
        break missingId;
      }

      // No lookup is needed here because rootLayout is the root view; bind therefore assumes
      // rootView is a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DialogChallengeGetReturnCertificationLayoutBinding((ConstraintLayout) rootView,
          bgImage, flashView, goFillPayInfoClickArea, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
