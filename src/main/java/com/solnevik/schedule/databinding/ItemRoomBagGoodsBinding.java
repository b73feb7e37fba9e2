/*
 * Binds an item_room_bag_goods tree and exposes a name label, a count label, an image inside a
 * frame, and the root. bind looks up the four child ids in order and throws a NullPointerException
 * for the first one missing. rootLayout is not looked up: it is the root view itself, so
 * rootLayout and getRoot() return the same LinearLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemRoomBagGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView img;

  /**
   * The same object as rootView, taken from the root by cast rather than found by id, so changes
   * made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView totalNumberTv;

  private ItemRoomBagGoodsBinding(@NonNull LinearLayout rootView, @NonNull TextView goodsNameTv,
      @NonNull FrameLayout imageLayout, @NonNull ImageView img, @NonNull LinearLayout rootLayout,
      @NonNull TextView totalNumberTv) {
    this.rootView = rootView;
    this.goodsNameTv = goodsNameTv;
    this.imageLayout = imageLayout;
    this.img = img;
    this.rootLayout = rootLayout;
    this.totalNumberTv = totalNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBagGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBagGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_bag_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound whether or not it was attached, so the returned binding is valid in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ItemRoomBagGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.goodsNameTv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // No null check is needed here because rootView is annotated non-null; the cast throws
      // ClassCastException if the root of the layout is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Looked up after the root cast, so if totalNumberTv is missing the error message names it
      // even though the cast already succeeded.
      id = R.id.totalNumberTv;
      TextView totalNumberTv = rootView.findViewById(id);
      if (totalNumberTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootLayout.
      return new ItemRoomBagGoodsBinding((LinearLayout) rootView, goodsNameTv, imageLayout, img,
          rootLayout, totalNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
