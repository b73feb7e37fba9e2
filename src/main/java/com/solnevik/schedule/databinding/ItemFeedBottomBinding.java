/*
 * Holds the views of the item_feed_bottom row: comment and favorite controls with their counts,
 * location, a more-options icon and label, an official flag, and a divider. inflate loads the
 * layout and delegates to bind. bind finds eleven children by ID in a fixed order and aborts with
 * a NullPointerException naming the first one missing. It then exposes the RelativeLayout root
 * both through getRoot and as rootContainer.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemFeedBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View commentClickArea;

  @NonNull
  public final ImageView commentImage;

  /**
   * The field names differ from the layout IDs: commentNumber comes from commentNumberTv,
   * favoriteNumber from favoriteNumberTv and location from locationTv. Search the layout by the
   * IDs used in bind.
   */
  @NonNull
  public final TextView commentNumber;

  @NonNull
  public final View divider;

  @NonNull
  public final View favoriteClickArea;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView favoriteNumber;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView moreOption;

  @NonNull
  public final TextView moreOptionTv;

  @NonNull
  public final TextView officialFlag;

  /**
   * The same object as rootLayout, set from the root in bind rather than found by ID, so it can
   * never trigger the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private ItemFeedBottomBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View commentClickArea, @NonNull ImageView commentImage,
      @NonNull TextView commentNumber, @NonNull View divider, @NonNull View favoriteClickArea,
      @NonNull ImageView favoriteImage, @NonNull TextView favoriteNumber,
      @NonNull TextView location, @NonNull ImageView moreOption, @NonNull TextView moreOptionTv,
      @NonNull TextView officialFlag, @NonNull RelativeLayout rootContainer) {
    this.rootLayout = rootLayout;
    this.commentClickArea = commentClickArea;
    this.commentImage = commentImage;
    this.commentNumber = commentNumber;
    this.divider = divider;
    this.favoriteClickArea = favoriteClickArea;
    this.favoriteImage = favoriteImage;
    this.favoriteNumber = favoriteNumber;
    this.location = location;
    this.moreOption = moreOption;
    this.moreOptionTv = moreOptionTv;
    this.officialFlag = officialFlag;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFeedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the RelativeLayout root as the returned view for bind, with layout
    // parameters taken from the parent; addView attaches it only on request.
    View root = inflater.inflate(R.layout.item_feed_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups in field order. A break from any one leaves id holding that view's ID, so if
    // commentImage and officialFlag are both absent, commentImage is reported.
    missingId: {
      id = R.id.commentClickArea;
      View commentClickArea = rootView.findViewById(id);
      if (commentClickArea == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentNumberTv;
      TextView commentNumber = rootView.findViewById(id);
      if (commentNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favoriteClickArea;
      View favoriteClickArea = rootView.findViewById(id);
      if (favoriteClickArea == null) {
        break missingId;
      }

      id = R.id.favoriteImage;
      ImageView favoriteImage = rootView.findViewById(id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.favoriteNumberTv;
      TextView favoriteNumber = rootView.findViewById(id);
      if (favoriteNumber == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.moreOption;
      ImageView moreOption = rootView.findViewById(id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.moreOptionTv;
      TextView moreOptionTv = rootView.findViewById(id);
      if (moreOptionTv == null) {
        break missingId;
      }

      id = R.id.officialFlag;
      TextView officialFlag = rootView.findViewById(id);
      if (officialFlag == null) {
        break missingId;
      }

      // Runs only after every ID lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ItemFeedBottomBinding((RelativeLayout) rootView, commentClickArea, commentImage,
          commentNumber, divider, favoriteClickArea, favoriteImage, favoriteNumber, location,
          moreOption, moreOptionTv, officialFlag, rootContainer);
    }
    // Resolves the last attempted ID to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
