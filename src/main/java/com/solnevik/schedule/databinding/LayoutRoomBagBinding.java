/*
 * Binds the room bag layout, which offers only a parent-taking inflate: the layout's views are
 * inflated straight into the given parent, and the parent itself becomes the binding's root. bind
 * then looks up five required children in order (closeImage, divider, emptyView and the two
 * RecyclerViews) and throws on the first missing one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class LayoutRoomBagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final RecyclerView titleRecyclerView;

  private LayoutRoomBagBinding(@NonNull View rootView, @NonNull ImageView closeImage,
      @NonNull View divider, @NonNull ImageView emptyView,
      @NonNull RecyclerView goodsRecyclerView, @NonNull RecyclerView titleRecyclerView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.divider = divider;
    this.emptyView = emptyView;
    this.goodsRecyclerView = goodsRecyclerView;
    this.titleRecyclerView = titleRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomBagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate adds the layout's views to parent. The
    // return value is ignored because parent is what gets bound.
    inflater.inflate(R.layout.layout_room_bag, parent);
    // Binding parent means findViewById searches everything under it, including views it held
    // before, so an existing child with one of these ids could be found in place of the inflated
    // one.
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomBagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ImageView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.goodsRecyclerView;
      RecyclerView goodsRecyclerView = rootView.findViewById(id);
      if (goodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleRecyclerView;
      RecyclerView titleRecyclerView = rootView.findViewById(id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      return new LayoutRoomBagBinding(rootView, closeImage, divider, emptyView, goodsRecyclerView,
          titleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
