/*
 * Holds typed references to the views of the item_setting_class_notice layout, whose root must be
 * a ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated view to bind. Both paths end in bind, which looks up each child by
 * ID and stops at the first one that is absent. Each field is final and set once, so adding a view
 * to the layout means adding a field, a constructor parameter and a lookup step together.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ItemSettingClassNoticeBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind fills it with the same object it stores in the public root
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView ivVipImageTag;

  @NonNull
  public final ImageView noteImage;

  /**
   * Set from the cast of the root view itself, so it is the same instance as rootView, exposed
   * under the layout's own name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final Group timeGroup;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvMainItem;

  @NonNull
  public final TextView tvSubItem;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSwitch;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has returned a
   * view; no field of a built binding is null.
   */
  private ItemSettingClassNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView ivVipImageTag, @NonNull ImageView noteImage,
      @NonNull ConstraintLayout root, @NonNull SwitchButton switchButton,
      @NonNull Group timeGroup, @NonNull TextView tvItem, @NonNull TextView tvItemTime,
      @NonNull TextView tvMainItem, @NonNull TextView tvSubItem, @NonNull View vLine,
      @NonNull View vSwitch) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivVipImageTag = ivVipImageTag;
    this.noteImage = noteImage;
    this.root = root;
    this.switchButton = switchButton;
    this.timeGroup = timeGroup;
    this.tvItem = tvItem;
    this.tvItemTime = tvItemTime;
    this.tvMainItem = tvMainItem;
    this.tvSubItem = tvSubItem;
    this.vLine = vLine;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingClassNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingClassNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while attach
    // is false so the call returns the inflated root rather than the parent; attaching is then
    // done by hand. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_setting_class_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingClassNoticeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so a break out of the labeled block still knows
    // which view was missing. Lookups run in the order shown, and only the first absent view is
    // reported.
    int id;
    missingId: {
      id = R.id.ivArrow;
      // findViewById searches the root and its descendants; a view that has this ID but a type
      // other than ImageView fails with a ClassCastException on assignment, not a null.
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipImageTag = rootView.findViewById(id);
      if (ivVipImageTag == null) {
        break missingId;
      }

      id = R.id.noteImage;
      ImageView noteImage = rootView.findViewById(id);
      if (noteImage == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a ConstraintLayout, and it
      // runs before the switcher lookup, so such a root fails here even when later views are also
      // missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.switcher;
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      Group timeGroup = rootView.findViewById(id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvItemTime;
      TextView tvItemTime = rootView.findViewById(id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tvMainItem;
      TextView tvMainItem = rootView.findViewById(id);
      if (tvMainItem == null) {
        break missingId;
      }

      id = R.id.tvSubItem;
      TextView tvSubItem = rootView.findViewById(id);
      if (tvSubItem == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_switch;
      View vSwitch = rootView.findViewById(id);
      if (vSwitch == null) {
        break missingId;
      }

      return new ItemSettingClassNoticeBinding((ConstraintLayout) rootView, arrow, ivVipImageTag,
          noteImage, root, switchButton, timeGroup, tvItem, tvItemTime, tvMainItem, tvSubItem,
          vLine, vSwitch);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so a missing tvItemTime shows up by name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
