/*
 * Binds the item_store_goods_list_self_adapter layout. inflate builds the tree and passes its root
 * to bind, which finds the two required children, ivGoodsPic and then tvNumber. It either returns
 * a binding that holds them with the root, or throws naming the first id that was not found.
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

public final class ItemStoreGoodsListSelfAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final TextView tvNumber;

  private ItemStoreGoodsListSelfAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodsPic, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivGoodsPic = ivGoodsPic;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreGoodsListSelfAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreGoodsListSelfAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root and not the parent.
    // Attaching, if requested, happens on the next line, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_store_goods_list_self_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreGoodsListSelfAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so when both children are absent, the error names iv_goods_pic.
    missingId: {
      id = R.id.iv_goods_pic;
      ImageView ivGoodsPic = rootView.findViewById(id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. This check comes
      // only after both children have been found.
      return new ItemStoreGoodsListSelfAdapterBinding((ConstraintLayout) rootView, ivGoodsPic,
          tvNumber);
    }
    // id still holds the id that failed, and it is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
