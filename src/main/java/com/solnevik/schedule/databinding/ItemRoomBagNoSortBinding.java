/*
 * Binds an item_room_bag_no_sort tree whose root is a ConstraintLayout and exposes a name label,
 * an image, a count label and the root. bind finds the three child ids in order and reports the
 * first one missing through a NullPointerException. As in the bag-goods binding, rootLayout is the
 * root itself rather than a separate child.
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

public final class ItemRoomBagNoSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView and getRoot(), obtained by casting the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView totalNumberTv;

  private ItemRoomBagNoSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodsNameTv, @NonNull ImageView image,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView totalNumberTv) {
    this.rootView = rootView;
    this.goodsNameTv = goodsNameTv;
    this.image = image;
    this.rootLayout = rootLayout;
    this.totalNumberTv = totalNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBagNoSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBagNoSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params; the attaching is left to the conditional
    // addView.
    View root = inflater.inflate(R.layout.item_room_bag_no_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBagNoSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.goodsNameTv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      // This layout calls its image id image, while the bag-goods layout uses img.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.totalNumberTv;
      TextView totalNumberTv = rootView.findViewById(id);
      if (totalNumberTv == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point, and the root is handed in as both rootView
      // and rootLayout.
      return new ItemRoomBagNoSortBinding((ConstraintLayout) rootView, goodsNameTv, image,
          rootLayout, totalNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
