/*
 * Wraps the dialog_save_custom_todo_vip_layout layout, rooted at a FrameLayout, in a holder with
 * typed access to a text view, a ConstraintLayout content area, two images and the root itself as
 * rootLayout. inflate builds the tree and bind checks four child IDs in order. bind builds the
 * holder only if all four are found, and otherwise throws with the name of the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSaveCustomTodoVipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView openVipImg;

  /**
   * Not searched for: bind passes the root view here, so this is the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private DialogSaveCustomTodoVipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancleTv, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView image, @NonNull ImageView openVipImg, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.contentLayout = contentLayout;
    this.image = image;
    this.openVipImg = openVipImg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveCustomTodoVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned on its own without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveCustomTodoVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. When
    // attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_save_custom_todo_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveCustomTodoVipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its search, so a break leaves id naming the first view not
    // found and skips the rest.
    missingId: {
      id = R.id.cancleTv;
      TextView cancleTv = rootView.findViewById(id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.openVipImg;
      ImageView openVipImg = rootView.findViewById(id);
      if (openVipImg == null) {
        break missingId;
      }

      // This cast and the one in the constructor call throw ClassCastException if the layout root
      // is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogSaveCustomTodoVipLayoutBinding((FrameLayout) rootView, cancleTv,
          contentLayout, image, openVipImg, rootLayout);
    }
    // Example: if openVipImg is absent, id still holds R.id.openVipImg when the block is left, and
    // the message ends with its package:id/openVipImg name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
