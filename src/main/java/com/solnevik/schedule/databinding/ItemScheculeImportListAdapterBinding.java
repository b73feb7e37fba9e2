/*
 * Gives typed access to an item layout holding a date text and a schedule-name text in a
 * MediumBoldTextView. Both inflate methods end in bind, which resolves the two children and builds
 * the binding only when each is present, so callers may also bind an item inflated elsewhere.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemScheculeImportListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final MediumBoldTextView scheduleNameText;

  private ItemScheculeImportListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull MediumBoldTextView scheduleNameText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.scheduleNameText = scheduleNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheculeImportListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheculeImportListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item is added only on request below; attachToParent true with
    // a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_schecule_import_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheculeImportListAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_date;
      // Assigning the generic findViewById result casts it to TextView, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      MediumBoldTextView scheduleNameText = rootView.findViewById(id);
      if (scheduleNameText == null) {
        break missingId;
      }

      return new ItemScheculeImportListAdapterBinding((ConstraintLayout) rootView, dateText,
          scheduleNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: an item with tv_date but no tv_schedule_name breaks at the second check, so the
    // message names the tv_schedule_name resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
