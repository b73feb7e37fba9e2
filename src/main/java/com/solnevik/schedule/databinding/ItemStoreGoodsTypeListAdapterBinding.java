/*
 * Binds the item_store_goods_type_list_adapter layout, whose root is a LinearLayout. inflate
 * builds the tree and passes the root to bind. bind requires the children tv_typeName and then
 * v_line, and it throws NullPointerException naming the first one that is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemStoreGoodsTypeListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View vLine;

  private ItemStoreGoodsTypeListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTypeName, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreGoodsTypeListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreGoodsTypeListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the inflated root. Passing true would
    // make inflate return the parent instead.
    View root = inflater.inflate(R.layout.item_store_goods_type_list_adapter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreGoodsTypeListAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id's mixed case, tv_typeName, must match the layout's declaration exactly.
      id = R.id.tv_typeName;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it is checked only after both
      // children have been found.
      return new ItemStoreGoodsTypeListAdapterBinding((LinearLayout) rootView, tvTypeName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
