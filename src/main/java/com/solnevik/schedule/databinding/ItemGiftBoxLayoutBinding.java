/*
 * Gives typed access to the views of the item_gift_box_layout layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and bind looks up four children by ID, throwing if any
 * is missing. giftImage is typed as SVGAImageView from the svgaplayer library, so its ID must
 * belong to a view of that type for the assignment to succeed.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class ItemGiftBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final SVGAImageView giftImage;

  @NonNull
  public final TextView giftTotal;

  @NonNull
  public final ImageView openImage;

  private ItemGiftBoxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flashImage, @NonNull SVGAImageView giftImage, @NonNull TextView giftTotal,
      @NonNull ImageView openImage) {
    this.rootView = rootView;
    this.flashImage = flashImage;
    this.giftImage = giftImage;
    this.giftTotal = giftTotal;
    this.openImage = openImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is this layout's root. Only when
    // attachToParent is true is it added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_gift_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBoxLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and id tracks the current one, so the first absent view is the
    // one reported.
    missingId: {
      id = R.id.flashImage;
      ImageView flashImage = rootView.findViewById(id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.giftImage;
      // findViewById's result is cast to the declared type, so a view with this ID of another type
      // fails with ClassCastException rather than the missing-view error.
      SVGAImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftTotal;
      TextView giftTotal = rootView.findViewById(id);
      if (giftTotal == null) {
        break missingId;
      }

      id = R.id.openImage;
      ImageView openImage = rootView.findViewById(id);
      if (openImage == null) {
        break missingId;
      }

      return new ItemGiftBoxLayoutBinding((ConstraintLayout) rootView, flashImage, giftImage,
          giftTotal, openImage);
    }
    // A missing giftTotal, for example, yields a message ending in ":id/giftTotal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
