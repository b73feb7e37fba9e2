/*
 * Binds the item_add_note_book_grid_layout layout: a ConstraintLayout root with an image, a plain
 * View and a text view. inflate creates the tree and delegates to bind. bind resolves the three
 * children in order and throws on the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * item layout for [item_add_note_book_grid_layout].
 * item引用布局[item_add_note_book_grid_layout]的ViewBinding定义
 */
public final class ItemAddNoteBookGridLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * [item_add_note_book_grid_layout]对应id为[addImage]的view.
   */
  @NonNull
  public final ImageView addImage;

  /**
   * [item_add_note_book_grid_layout]对应id为[addNewBook]的view.
   */
  @NonNull
  public final View addNewBook;

  /**
   * [item_add_note_book_grid_layout]对应id为[tv]的view.
   */
  @NonNull
  public final TextView tv;

  private ItemAddNoteBookGridLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull View addNewBook, @NonNull TextView tv) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addNewBook = addNewBook;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNoteBookGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the returned view is the layout root. addView then attaches it, and
   * this requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemAddNoteBookGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_note_book_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNoteBookGridLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception can name exactly which of the three ids was absent.
    int id;
    missingId: {
      id = R.id.addImage;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.addNewBook;
      View addNewBook = rootView.findViewById(id);
      if (addNewBook == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root view is not a ConstraintLayout.
      return new ItemAddNoteBookGridLayoutBinding((ConstraintLayout) rootView, addImage,
          addNewBook, tv);
    }
    // Reached only via a break. For example, a layout with addImage and addNewBook but no tv is
    // reported as missing tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
