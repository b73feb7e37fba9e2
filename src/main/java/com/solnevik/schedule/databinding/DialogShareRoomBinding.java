/*
 * Binds a small share layout made of an image, a top ConstraintLayout and a bottom section handled
 * by a nested IncludeBottomShareBinding. inflate produces the view tree and passes its root to
 * bind, which finds each required view or throws a NullPointerException naming the absent id.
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

/**
 * A view binding class for the layout {@code R.layout.dialog_share_room}.
 */
public final class DialogShareRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A nested binding over the included bottom layout, created in bind from the view found under
   * R.id.bottomLayout.
   */
  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final ImageView image;

  /**
   * The same ConstraintLayout as the private root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topContent;

  private DialogShareRoomBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull ImageView image,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topContent) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.image = image;
    this.rootView = rootView;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogShareRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind gets the layout root. If attachToParent is true, parent must be
   * non-null for the following addView.
   */
  @NonNull
  public static DialogShareRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRoomBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block can name the missing view.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs only once bottomLayout has passed its null check.
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // A local with a suffix, since the parameter already holds the name rootView; a root of
      // another type throws ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.topContent;
      ConstraintLayout topContent = (ConstraintLayout) rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      return new DialogShareRoomBinding((ConstraintLayout) rootView, binding_bottomLayout, image,
          rootView_, topContent);
    }
    // Example: an absent image leaves id at R.id.image, giving a message that ends with
    // package:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
