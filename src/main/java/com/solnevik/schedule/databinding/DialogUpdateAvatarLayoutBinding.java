/*
 * Binds the views of the dialog_update_avatar_layout layout, whose root is a FrameLayout, to typed
 * final fields. inflate builds the layout and passes its root to bind. bind looks up the required
 * child IDs in turn and throws a NullPointerException naming the first missing one; otherwise it
 * builds the binding. The frameRoot field and getRoot() return the same root view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogUpdateAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  /**
   * Not looked up by ID: bind stores the root itself here.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final TextView updateAvatar;

  private DialogUpdateAvatarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull FrameLayout frameRoot, @NonNull TextView updateAvatar) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.frameRoot = frameRoot;
    this.updateAvatar = updateAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; the parent must be non-null in that case
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_update_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAvatarLayoutBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, which happens before
      // updateAvatar is checked.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.updateAvatar;
      TextView updateAvatar = rootView.findViewById(id);
      if (updateAvatar == null) {
        break missingId;
      }

      return new DialogUpdateAvatarLayoutBinding((FrameLayout) rootView, cancelTv, contentLayout,
          divider, frameRoot, updateAvatar);
    }
    // Four lookups can end here, and id names whichever failed first: with both divider and
    // updateAvatar absent, divider is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
