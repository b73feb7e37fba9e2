/*
 * Gives typed access to a settings item with an arrow image and two texts, an item text and a
 * sub-item text. Each inflate goes through bind, which finds ivArrow, tvItem and tvSubItem in that
 * order and builds the binding only when all three exist.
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

public final class ItemScheduleDialogSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView subItemText;

  private ItemScheduleDialogSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView itemText, @NonNull TextView subItemText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.itemText = itemText;
    this.subItemText = subItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; with attachToRoot false inflate returns the item
    // root itself, which is what bind must receive, and attaching is left to the explicit addView
    // call.
    View root = inflater.inflate(R.layout.item_schedule_dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDialogSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.tvSubItem;
      TextView subItemText = rootView.findViewById(id);
      if (subItemText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ItemScheduleDialogSettingBinding((ConstraintLayout) rootView, arrowIcon, itemText,
          subItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: an item missing tvSubItem passes the first two checks and reports the tvSubItem
    // resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
