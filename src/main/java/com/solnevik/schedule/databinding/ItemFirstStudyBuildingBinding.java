/*
 * Inflates or wraps item_first_study_building, a ConstraintLayout row whose four children are held
 * as final fields. bind looks up iv_room_full, iv_room_type, tv_room_count and tv_room_num in that
 * order. It throws NullPointerException naming the first missing ID. The root cast comes last,
 * after all four are found.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

/**
 * Holds the views of item_first_study_building. MediumBoldTextView here is the
 * com.solnevik.schedule.widgets class, not the com.dravevik.friend.view one.
 */
public final class ItemFirstStudyBuildingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from iv_room_full, not from an ID matching the field name.
   */
  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final ImageView roomTypeImage;

  @NonNull
  public final TextView roomCountText;

  @NonNull
  public final MediumBoldTextView roomNumText;

  /**
   * Private, so every instance comes from bind with all four children non-null.
   */
  private ItemFirstStudyBuildingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullImage, @NonNull ImageView roomTypeImage,
      @NonNull TextView roomCountText, @NonNull MediumBoldTextView roomNumText) {
    this.rootView = rootView;
    this.fullImage = fullImage;
    this.roomTypeImage = roomTypeImage;
    this.roomCountText = roomCountText;
    this.roomNumText = roomNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstStudyBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstStudyBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies layout params until the optional addView
    // below.
    View root = inflater.inflate(R.layout.item_first_study_building, parent, false);
    // A true attachToParent needs a parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstStudyBuildingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out jumps to the throw, and id then names the lookup that failed.
    missingId: {
      id = R.id.iv_room_full;
      ImageView fullImage = rootView.findViewById(id);
      if (fullImage == null) {
        break missingId;
      }

      id = R.id.iv_room_type;
      ImageView roomTypeImage = rootView.findViewById(id);
      if (roomTypeImage == null) {
        break missingId;
      }

      id = R.id.tv_room_count;
      TextView roomCountText = rootView.findViewById(id);
      if (roomCountText == null) {
        break missingId;
      }

      id = R.id.tv_room_num;
      // Assigning to this typed local casts the result, so a tv_room_num view of any other class
      // throws ClassCastException here.
      MediumBoldTextView roomNumText = rootView.findViewById(id);
      if (roomNumText == null) {
        break missingId;
      }

      return new ItemFirstStudyBuildingBinding((ConstraintLayout) rootView, fullImage,
          roomTypeImage, roomCountText, roomNumText);
    }
    // getResourceName maps the integer ID to package:type/entry for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
