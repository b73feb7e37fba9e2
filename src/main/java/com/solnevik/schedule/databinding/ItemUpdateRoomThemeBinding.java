/*
 * Binds the views of the item_update_room_theme layout to typed fields. The inflate overloads
 * create the layout without attaching it, optionally add it to a parent, and hand the root to
 * bind. bind resolves five required children by id and throws, naming the first missing one.
 * Several field names differ from the ids they are read from, so the layout ids, not the field
 * names, are what must stay in step with the layout file.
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
 * A view binding class for the layout/item_update_room_theme.xml.
 */
public final class ItemUpdateRoomThemeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; the cast that produces it is in bind, after all the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final TextView purchaseFlag;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView vipFlag;

  private ItemUpdateRoomThemeBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkIcon,
      @NonNull ImageView themeImage, @NonNull TextView purchaseFlag, @NonNull TextView nameText,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.themeImage = themeImage;
    this.purchaseFlag = purchaseFlag;
    this.nameText = nameText;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateRoomThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateRoomThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching is
    // handled below.
    View root = inflater.inflate(R.layout.item_update_room_theme, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateRoomThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // checkIcon, themeImage, purchaseFlag, nameText and vipFlag are read from the ids iv_check,
      // iv_theme_img, purchaseFlagTv, tv_name and vipFlag. Renaming a field leaves its id
      // unchanged.
      id = R.id.iv_check;
      ImageView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iv_theme_img;
      ImageView themeImage = rootView.findViewById(id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.purchaseFlagTv;
      TextView purchaseFlag = rootView.findViewById(id);
      if (purchaseFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, but only after all five
      // views have been found.
      return new ItemUpdateRoomThemeBinding((FrameLayout) rootView, checkIcon, themeImage,
          purchaseFlag, nameText, vipFlag);
    }
    // id names the lookup that broke out of the block, and it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
