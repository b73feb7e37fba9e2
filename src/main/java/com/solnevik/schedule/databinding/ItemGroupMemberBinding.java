/*
 * Holds the four child views of the item_group_member layout (divider, header image, nickname text
 * and remind button) under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up each child by id in a fixed order and builds the holder only when all four
 * are found, otherwise it throws. The fields are final and set once in the private constructor, so
 * a binding always refers to the tree it was bound to.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final NickNameTextView nickNameText;

  @NonNull
  public final Button remindButton;

  private ItemGroupMemberBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView headerImage, @NonNull NickNameTextView nickNameText,
      @NonNull Button remindButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerImage = headerImage;
    this.nickNameText = nickNameText;
    this.remindButton = remindButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it, while false delays attaching
    // so that addView adds the view exactly once. With attachToParent true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both headerImage and remindBtn are absent, the exception
    // names headerImage, the first one checked.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      NickNameTextView nickNameText = rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.remindBtn;
      Button remindButton = rootView.findViewById(id);
      if (remindButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemGroupMemberBinding((ConstraintLayout) rootView, divider, headerImage,
          nickNameText, remindButton);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message reads
    // as a name ending in id/divider rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
