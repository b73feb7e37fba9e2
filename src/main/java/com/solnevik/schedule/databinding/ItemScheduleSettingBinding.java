/*
 * Gives typed access to a two-text settings item, an item text and a value text. Both inflate
 * methods hand the root to bind, which finds tvItem and then tvValue and returns a binding only
 * when both are present.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  /**
   * From R.id.tvValue; non-null in any constructed binding because bind throws before reaching the
   * constructor when it is missing.
   */
  @NonNull
  public final TextView valueText;

  private ItemScheduleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvItem;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast even though
      // both children were found.
      return new ItemScheduleSettingBinding((ConstraintLayout) rootView, itemText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tvItem is missing the first check breaks, so the message names tvItem even when
    // tvValue is missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
