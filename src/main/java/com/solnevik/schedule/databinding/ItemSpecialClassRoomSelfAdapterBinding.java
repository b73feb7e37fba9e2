/*
 * Wraps the item_special_class_room_self_adapter layout, rooted in a FrameLayout, with typed
 * references to a cover image and a RoundedImageView. It also holds two TextView fields, three
 * MediumBoldTextView fields, and the root again as container. inflate builds the tree and passes
 * its root to bind. bind takes container from the root by a cast, then resolves the seven children
 * in a fixed order and throws, naming the first ID it cannot find.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemSpecialClassRoomSelfAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as the one getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivMyClassCover;

  @NonNull
  public final RoundedImageView ivRoomPic;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final MediumBoldTextView tvNumber;

  @NonNull
  public final MediumBoldTextView tvRoomName;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemSpecialClassRoomSelfAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivMyClassCover,
      @NonNull RoundedImageView ivRoomPic, @NonNull TextView tvDescription,
      @NonNull TextView tvEndTime, @NonNull MediumBoldTextView tvNumber,
      @NonNull MediumBoldTextView tvRoomName, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivMyClassCover = ivMyClassCover;
    this.ivRoomPic = ivRoomPic;
    this.tvDescription = tvDescription;
    this.tvEndTime = tvEndTime;
    this.tvNumber = tvNumber;
    this.tvRoomName = tvRoomName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialClassRoomSelfAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialClassRoomSelfAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the layout's own FrameLayout. With
    // attachToParent true, the explicit addView attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_special_class_room_self_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialClassRoomSelfAdapterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // container is the root itself, taken by a cast before any lookup, so it never sets id or
      // triggers the break. A root that is not a FrameLayout throws ClassCastException here before
      // any child is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_my_class_cover;
      ImageView ivMyClassCover = rootView.findViewById(id);
      if (ivMyClassCover == null) {
        break missingId;
      }

      id = R.id.iv_room_pic;
      RoundedImageView ivRoomPic = rootView.findViewById(id);
      if (ivRoomPic == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_number;
      // The generic result is cast on assignment, so a view with this ID but another class fails
      // with ClassCastException instead of the missing-view message.
      MediumBoldTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      MediumBoldTextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // container and the first argument are the same object, so the binding holds the root under
      // two names.
      return new ItemSpecialClassRoomSelfAdapterBinding((FrameLayout) rootView, container,
          ivMyClassCover, ivRoomPic, tvDescription, tvEndTime, tvNumber, tvRoomName, tvTitle);
    }
    // Reached only through a break, since the block's last statement returns. id then holds the
    // resource ID of the first child whose lookup came back null; for example, it is
    // R.id.tv_end_time if the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
