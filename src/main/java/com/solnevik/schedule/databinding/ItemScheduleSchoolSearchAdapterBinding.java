/*
 * Gives typed access to a search-result item with an apply text and a name text in a
 * MediumBoldTextView. Inflation in either form ends in bind, which finds tv_apply then tv_name and
 * builds the binding only when both exist, casting the root to ConstraintLayout.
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

public final class ItemScheduleSchoolSearchAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyText;

  /**
   * From R.id.tv_name; bind's assignment casts the found view to MediumBoldTextView, so a plain
   * TextView under that id throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView nameText;

  private ItemScheduleSchoolSearchAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyText, @NonNull MediumBoldTextView nameText) {
    this.rootView = rootView;
    this.applyText = applyText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSchoolSearchAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSchoolSearchAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this item, not the parent; attaching, when asked, is
    // the separate addView call and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_school_search_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSchoolSearchAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_apply;
      TextView applyText = rootView.findViewById(id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemScheduleSchoolSearchAdapterBinding((ConstraintLayout) rootView, applyText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: an item with tv_apply but no tv_name reports the tv_name resource, since id was
    // reassigned before the failing check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
