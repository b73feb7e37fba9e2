/*
 * Gives typed access to the views of the dialog_common_group_message layout: two images, a content
 * layout, a RecyclerView and the ConstraintLayout root. inflate builds the tree and passes its
 * root to bind. bind looks each child up by id in order and either returns a binding or throws
 * naming the first missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogCommonGroupMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * bind only finds and types this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView titleImg;

  private DialogCommonGroupMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView list, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView titleImg) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.list = list;
    this.rootLayout = rootLayout;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonGroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent, so bind always starts from this
    // layout's root.
    View root = inflater.inflate(R.layout.dialog_common_group_message, parent, false);
    // Because the view is added by hand, attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonGroupMessageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If closeImg and contentLayout are found but list is not, id is R.id.list at the break and
    // the message names it.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = (ImageView) rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is unchanged; rootLayout and getRoot() return
      // the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleImg;
      ImageView titleImg = (ImageView) rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new DialogCommonGroupMessageBinding((ConstraintLayout) rootView, closeImg,
          contentLayout, list, rootLayout, titleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
