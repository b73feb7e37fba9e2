/*
 * Binds the item_countdown_small_widget_binder layout: the inflate overloads create the tree, and
 * bind fetches its four children by ID and stores them with the root in final fields. Lookups run
 * in a fixed order and end at the first absent ID with a NullPointerException that names it, so a
 * returned binding always has every field set. Unlike the middle widget binding, tvDate here is a
 * plain TextView and tvTitle is a MediumBoldTextView, so the two layouts cannot share one binding
 * type.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemCountdownSmallWidgetBinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivSmallBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final MediumBoldTextView tvDay;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ItemCountdownSmallWidgetBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivSmallBg, @NonNull TextView tvDate,
      @NonNull MediumBoldTextView tvDay, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivSmallBg = ivSmallBg;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountdownSmallWidgetBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only sizes the view, and addView runs only when
   * requested, which needs a non-null parent.
   */
  @NonNull
  public static ItemCountdownSmallWidgetBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_countdown_small_widget_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment from findViewById casts to the declared type, so a view with the right ID but
   * the wrong class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static ItemCountdownSmallWidgetBinderBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks to the same error path, and id still holds the ID that failed, e.g.
    // R.id.tv_day when only that view is absent.
    missingId: {
      id = R.id.iv_small_bg;
      RoundedImageView ivSmallBg = rootView.findViewById(id);
      if (ivSmallBg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      MediumBoldTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, after every child is found; a root that is not a ConstraintLayout
      // throws here.
      return new ItemCountdownSmallWidgetBinderBinding((ConstraintLayout) rootView, ivSmallBg,
          tvDate, tvDay, tvTitle);
    }
    // Builds the message from the resource name, not the number, so logs identify the absent view
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
