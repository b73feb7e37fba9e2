/*
 * Binds the item_special_duration_adapter layout, a ConstraintLayout root with one ImageView and
 * two TextViews, to typed final fields. The inflate methods create the views and pass the root to
 * bind, which checks iv_check, tv_owen and tv_text in that order. An instance is returned only
 * when all three exist; otherwise the first missing ID is reported.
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

/**
 * ItemSpecialDurationAdapter view binding.
 */
public final class ItemSpecialDurationAdapterBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvOwen;

  @NonNull
  public final TextView tvText;

  private ItemSpecialDurationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvOwen, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvOwen = tvOwen;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialDurationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialDurationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root. Attaching
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.item_special_duration_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialDurationAdapterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to the missing ID. Later lookups are skipped, so
    // only the first gap is named.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_owen;
      TextView tvOwen = (TextView) rootView.findViewById(id);
      if (tvOwen == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemSpecialDurationAdapterBinding((ConstraintLayout) rootView, ivCheck, tvOwen,
          tvText);
    }
    // For example, if tv_owen is absent, the exception message ends with that entry's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
