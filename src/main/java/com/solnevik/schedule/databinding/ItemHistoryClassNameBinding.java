/*
 * Binds the item_history_class_name layout: a FrameLayout root that holds a delete image and an
 * item text. inflate creates the tree unattached, adds it to the parent if asked, then calls bind.
 * bind looks up imgDelete and then tvItem, and builds the holder only when both are found.
 * ItemHistoryFocusTargetNameBinding uses the same two ids against its own layout.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemHistoryClassNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView itemText;

  private ItemHistoryClassNameBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteImage, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryClassNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryClassNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, and false leaves attaching to addView,
    // which runs once; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_history_class_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryClassNameBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // imgDelete is checked before tvItem, so when both are missing the message names imgDelete.
    missingId: {
      id = R.id.imgDelete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a FrameLayout.
      return new ItemHistoryClassNameBinding((FrameLayout) rootView, deleteImage, itemText);
    }
    // getResourceName expands the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
