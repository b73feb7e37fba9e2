/*
 * Wraps the layout_toolbar_special view tree, holding three image children, a MediumBoldTextView
 * child, and the root under the field layout. inflate builds the tree, optionally attaches it, and
 * hands it to bind. bind looks up each id in order and throws a NullPointerException naming the
 * first absent one. If all are found, it constructs the binding. rootView and layout are both
 * casts of the same root view, so they always refer to one object.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutToolbarSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ImageView moreImage;

  /**
   * Same object as rootView; it comes from a cast of the root, not a lookup, so it can never be
   * missing.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Private, so every instance comes from bind with each looked-up child already confirmed
   * non-null.
   */
  private LayoutToolbarSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView sureImage, @NonNull ImageView moreImage,
      @NonNull ConstraintLayout layout, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.sureImage = sureImage;
    this.moreImage = moreImage;
    this.layout = layout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSpecialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break here carries the failed id to the throw below and skips construction.
    missingId: {
      id = R.id.ivToolbarBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView sureImage = rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      id = R.id.moreImage;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      // Placed between lookups: a root that is not a ConstraintLayout throws ClassCastException
      // only after the first three ids were found, and before tvToolbarTitle is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvToolbarTitle;
      // The assignment to MediumBoldTextView performs a cast. A view of another class under this
      // id fails with ClassCastException here rather than reaching the missing-view exception.
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutToolbarSpecialBinding((ConstraintLayout) rootView, backImage, sureImage,
          moreImage, layout, titleText);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
