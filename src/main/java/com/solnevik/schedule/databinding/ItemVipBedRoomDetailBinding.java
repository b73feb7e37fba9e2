/*
 * Binds item_vip_bed_room_detail, whose ConstraintLayout root holds eight children: a bed image,
 * two plain Views, a SquareImageView, a nested ConstraintLayout, a NickNameTextView, a sleep time
 * text and a VIP head image. Inflation and binding share one path that ends in bind, which checks
 * the ids in a fixed sequence and builds the object only when all eight are present. The first
 * absent id aborts with a NullPointerException, so one lookup failure hides any later ones.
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

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareImageView;

public final class ItemVipBedRoomDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bedImage;

  /**
   * clickArea and headBackground are typed only as View, so any View subclass under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View clickArea;

  @NonNull
  public final View headBackground;

  @NonNull
  public final SquareImageView headImage;

  /**
   * A nested layout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout nameRootLayout;

  @NonNull
  public final NickNameTextView nameText;

  @NonNull
  public final TextView sleepTimeText;

  @NonNull
  public final ImageView vipHeadImage;

  private ItemVipBedRoomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bedImage, @NonNull View clickArea, @NonNull View headBackground,
      @NonNull SquareImageView headImage, @NonNull ConstraintLayout nameRootLayout,
      @NonNull NickNameTextView nameText, @NonNull TextView sleepTimeText,
      @NonNull ImageView vipHeadImage) {
    this.rootView = rootView;
    this.bedImage = bedImage;
    this.clickArea = clickArea;
    this.headBackground = headBackground;
    this.headImage = headImage;
    this.nameRootLayout = nameRootLayout;
    this.nameText = nameText;
    this.sleepTimeText = sleepTimeText;
    this.vipHeadImage = vipHeadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; if attachToParent is true it must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.item_vip_bed_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBedRoomDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bedImg;
      ImageView bedImage = rootView.findViewById(id);
      if (bedImage == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.headBg;
      View headBackground = rootView.findViewById(id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.headImg;
      SquareImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nameRootLayout;
      // findViewById searches the root and its descendants, so this finds the nested name layout
      // wherever it sits in the tree.
      ConstraintLayout nameRootLayout = rootView.findViewById(id);
      if (nameRootLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      // The assignment casts to NickNameTextView; a view of another type under nameTv throws
      // ClassCastException instead of taking the null branch.
      NickNameTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeText = rootView.findViewById(id);
      if (sleepTimeText == null) {
        break missingId;
      }

      id = R.id.vipHeadImg;
      ImageView vipHeadImage = rootView.findViewById(id);
      if (vipHeadImage == null) {
        break missingId;
      }

      return new ItemVipBedRoomDetailBinding((ConstraintLayout) rootView, bedImage, clickArea,
          headBackground, headImage, nameRootLayout, nameText, sleepTimeText, vipHeadImage);
    }
    // id still holds the last id tried, which after a break is the missing one, e.g. vipHeadImg if
    // only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
