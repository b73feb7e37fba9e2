/*
 * Binds an item_room_master_group tree whose root is a ConstraintLayout and exposes a check image,
 * a cover image, a name label, a number label and the root. inflate hands the new tree to bind.
 * bind finds the four children in the order the fields are declared, throwing a
 * NullPointerException that names the first missing id, then reuses the root itself as rootLayout.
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
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemRoomMasterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImg;

  /**
   * Declared as the project's SquareRoundImageView, so the coverImg entry in the layout must be
   * that class; any other view type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SquareRoundImageView coverImg;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemRoomMasterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImg, @NonNull SquareRoundImageView coverImg,
      @NonNull TextView groupNameTv, @NonNull TextView numberTv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.coverImg = coverImg;
    this.groupNameTv = groupNameTv;
    this.numberTv = numberTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMasterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMasterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params, and attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_room_master_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMasterGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, so when several ids are missing only the first, starting with
    // checkImg, appears in the exception.
    missingId: {
      id = R.id.checkImg;
      ImageView checkImg = rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.coverImg;
      SquareRoundImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.groupNameTv;
      TextView groupNameTv = rootView.findViewById(id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      // The root serves as rootLayout; no lookup is done, so this step cannot trigger the
      // missing-id path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootView appears twice, as the private root and as rootLayout.
      return new ItemRoomMasterGroupBinding((ConstraintLayout) rootView, checkImg, coverImg,
          groupNameTv, numberTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
