/*
 * Binds the item_add_note_book_layout layout: a ConstraintLayout root with an image, a plain View
 * and a text view. inflate creates the tree and passes it to bind. bind resolves each child once
 * and throws if any is missing.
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
 * item layout for [item_add_note_book_layout].
 * item引用布局[item_add_note_book_layout]的ViewBinding定义
 */
public final class ItemAddNoteBookLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * [item_add_note_book_layout]对应id为[addImage]的view.
   */
  @NonNull
  public final ImageView addImage;

  /**
   * [item_add_note_book_layout]对应id为[addNewBook]的view.
   */
  @NonNull
  public final View addNewBook;

  /**
   * [item_add_note_book_layout]对应id为[tv]的view.
   */
  @NonNull
  public final TextView tv;

  private ItemAddNoteBookLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAddNoteBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached so bind receives its own root. It is added to parent
   * only when attachToParent is true, and parent must not be null then.
   */
  @NonNull
  public static ItemAddNoteBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_note_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNoteBookLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked. After a break it names the first child that was not
    // found.
    int id;
    missingId: {
      // addImage is checked first. If it is absent, the other two lookups are skipped.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAddNoteBookLayoutBinding((ConstraintLayout) rootView, addImage, addNewBook,
          tv);
    }
    // getResourceName converts the failed numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
