/*
 * Gives typed access to a settings item with a SeekBar and two texts for an item and a value. Both
 * inflate forms hand the root to bind, which resolves seekBarHeight, tvItem and tvValue in order
 * and throws NullPointerException naming the first absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemScheduleHeightSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar heightSeekBar;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView valueText;

  private ItemScheduleHeightSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar heightSeekBar, @NonNull TextView itemText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.heightSeekBar = heightSeekBar;
    this.itemText = itemText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleHeightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the item without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleHeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than the parent, which is what
    // bind expects; attaching then happens only on request.
    View root = inflater.inflate(R.layout.item_schedule_height_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleHeightSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.seekBarHeight;
      SeekBar heightSeekBar = rootView.findViewById(id);
      if (heightSeekBar == null) {
        break missingId;
      }

      // The lookup searches only this rootView and its descendants, so the same id used in other
      // item layouts does not interfere.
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

      return new ItemScheduleHeightSettingBinding((ConstraintLayout) rootView, heightSeekBar,
          itemText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
