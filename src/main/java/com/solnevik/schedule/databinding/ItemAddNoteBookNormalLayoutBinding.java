/*
 * Binds the views of the item_add_note_book_normal_layout resource to typed final fields. inflate
 * builds the view tree from that layout and always hands the root to bind. bind finds the three
 * required children by id and passes them, with the root, to the private constructor. Callers can
 * also call bind directly on a root they inflated themselves.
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

public final class ItemAddNoteBookNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final View addNewBook;

  @NonNull
  public final TextView tv;

  private ItemAddNoteBookNormalLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAddNoteBookNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNoteBookNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // by addView below and only on request. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_add_note_book_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNoteBookNormalLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break skips the constructor and leaves id naming
    // the view that was missing. When all three are found, the return leaves the method and the
    // throw is never reached.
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

      // The root is cast here, after all three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child has been found.
      return new ItemAddNoteBookNormalLayoutBinding((ConstraintLayout) rootView, addImage,
          addNewBook, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
