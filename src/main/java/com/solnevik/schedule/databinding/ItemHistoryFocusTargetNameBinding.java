/*
 * Binds the item_history_focus_target_name layout: a FrameLayout root that holds a delete image
 * and an item text. inflate builds the tree without attaching it, adds it to the parent when asked
 * and hands it to bind. bind resolves imgDelete and then tvItem, and returns a holder only when
 * both exist, otherwise it throws naming the missing one. The ids and field names match
 * ItemHistoryClassNameBinding, but the layout it inflates is different.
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

public final class ItemHistoryFocusTargetNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView itemText;

  private ItemHistoryFocusTargetNameBinding(@NonNull FrameLayout rootView,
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
  public static ItemHistoryFocusTargetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryFocusTargetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so addView attaches once when requested;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_history_focus_target_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryFocusTargetNameBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // imgDelete is looked up first, so if only tvItem is missing, one lookup succeeds before the
    // break.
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

      // Both children were found; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new ItemHistoryFocusTargetNameBinding((FrameLayout) rootView, deleteImage, itemText);
    }
    // The id holds the lookup that failed, and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
