/*
 * Gives typed access to the views of dialog_change_note_book_order_layout: a RecyclerView list, an
 * emptyView image, close and confirm images, a title and the content container. inflate creates
 * the tree and calls bind, which resolves the six child ids in field order and builds an immutable
 * holder whose rootLayout is the root ConstraintLayout itself. Showing or hiding emptyView against
 * the list's contents is left to the caller; the binding only holds references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogChangeNoteBookOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as ImageView, so the layout must declare an ImageView or subclass under this id or the
   * typed lookup fails its cast.
   */
  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final TextView titleTv;

  private DialogChangeNoteBookOrderLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView emptyView, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView sureImage,
      @NonNull TextView titleTv) {
    this.root = root;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.sureImage = sureImage;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChangeNoteBookOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNoteBookOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root; attaching is done only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_note_book_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNoteBookOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can name it; for example, if listView is
    // absent after closeImage, contentLayout and emptyView succeed, the message names listView.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ImageView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Comes from the root by cast rather than by lookup, so it needs no null check and relies on
      // the root being a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sureImage;
      ImageView sureImage = rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all six child lookups succeed.
      return new DialogChangeNoteBookOrderLayoutBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, emptyView, listView, rootLayout, sureImage, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
