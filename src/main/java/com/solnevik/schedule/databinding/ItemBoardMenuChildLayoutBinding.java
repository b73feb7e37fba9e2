/*
 * Binds the views of the item_board_menu_child_layout layout to typed fields: a BoardItemAnimView,
 * the descTv text, the iconImage image, and a FrameLayout option holding optionImage. inflate
 * creates the tree and bind looks up the five children in a fixed order. It stops at the first
 * absent one and throws with its resource name, so a built instance has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.BoardItemAnimView;

public final class ItemBoardMenuChildLayoutBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoardItemAnimView animView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout option;

  @NonNull
  public final ImageView optionImage;

  private ItemBoardMenuChildLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoardItemAnimView animView, @NonNull TextView descTv, @NonNull ImageView iconImage,
      @NonNull FrameLayout option, @NonNull ImageView optionImage) {
    this.rootView = rootView;
    this.animView = animView;
    this.descTv = descTv;
    this.iconImage = iconImage;
    this.option = option;
    this.optionImage = optionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardMenuChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardMenuChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params and
    // still returns the root itself.
    View root = inflater.inflate(R.layout.item_board_menu_child_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardMenuChildLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order animView, descTv, iconImage, option, optionImage. If only option is
    // absent, the first three are found, id is R.id.option at the break, and optionImage is never
    // looked up.
    missingId: {
      id = R.id.animView;
      // findViewById's result is cast to the declared type, so a view with this ID but of another
      // class fails with ClassCastException instead of being skipped.
      BoardItemAnimView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.option;
      FrameLayout option = rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }

      id = R.id.optionImage;
      ImageView optionImage = rootView.findViewById(id);
      if (optionImage == null) {
        break missingId;
      }

      return new ItemBoardMenuChildLayoutBinding((ConstraintLayout) rootView, animView, descTv,
          iconImage, option, optionImage);
    }
    // The message carries the resource name of whichever ID the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
