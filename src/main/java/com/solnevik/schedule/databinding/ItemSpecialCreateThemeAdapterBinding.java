/*
 * Holds typed references to the views of the item_special_create_theme_adapter layout, which has a
 * FrameLayout root, two ImageViews and two TextViews. Both inflate methods build the view tree and
 * hand its root to bind. bind looks up each child by ID and creates the binding only when all four
 * are found, so every public field is non-null once an instance exists.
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

import com.solnevik.schedule.R;

/**
 * ItemSpecialCreateThemeAdapter view binding.
 */
public final class ItemSpecialCreateThemeAdapterBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivThemeImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwen;

  private ItemSpecialCreateThemeAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivThemeImg, @NonNull TextView tvName,
      @NonNull TextView tvOwen) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivThemeImg = ivThemeImg;
    this.tvName = tvName;
    this.tvOwen = tvOwen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialCreateThemeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCreateThemeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching is done by addView below, so
    // inflate returns the layout root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_special_create_theme_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCreateThemeAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return while id still holds the ID that was not found.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_theme_img;
      ImageView ivThemeImg = (ImageView) rootView.findViewById(id);
      if (ivThemeImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_owen;
      TextView tvOwen = (TextView) rootView.findViewById(id);
      if (tvOwen == null) {
        break missingId;
      }

      return new ItemSpecialCreateThemeAdapterBinding((FrameLayout) rootView, ivCheck, ivThemeImg,
          tvName, tvOwen);
    }
    // Suppose iv_check is found but iv_theme_img is not: id is R.id.iv_theme_img, and the message
    // names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
