/*
 * Binds an item_room_bag_title tree, a FrameLayout root with one text child, contentTv. bind needs
 * only that child's id; rootLayout is the root cast to FrameLayout, so a missing contentTv is the
 * only case that reaches the NullPointerException.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemRoomBagTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Refers to the same FrameLayout as rootView, with no separate id lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ItemRoomBagTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBagTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.item_room_bag_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBagTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ItemRoomBagTitleBinding((FrameLayout) rootView, contentTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
