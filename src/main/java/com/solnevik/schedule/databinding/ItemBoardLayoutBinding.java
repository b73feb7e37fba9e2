/*
 * Holds the name text and the preview image of the item_board_layout layout. inflate builds the
 * tree and passes it to bind, which finds both children by ID, checks each for null, and throws
 * naming the first one that is missing. Otherwise it returns a holder whose fields are all
 * non-null.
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

public final class ItemBoardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView previewImg;

  private ItemBoardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTv,
      @NonNull ImageView previewImg) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.previewImg = previewImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; when attachToParent is true, a non-null
    // parent gets the view through addView below.
    View root = inflater.inflate(R.layout.item_board_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // nameTv is checked before previewImg, so if both are missing the message names nameTv.
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.previewImg;
      ImageView previewImg = rootView.findViewById(id);
      if (previewImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails with ClassCastException.
      return new ItemBoardLayoutBinding((ConstraintLayout) rootView, nameTv, previewImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
