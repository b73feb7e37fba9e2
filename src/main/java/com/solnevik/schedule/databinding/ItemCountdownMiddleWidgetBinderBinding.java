/*
 * Holds direct references to the root and five children of the item_countdown_middle_widget_binder
 * layout, so callers can fill them without searching again. The inflate overloads build the tree
 * and delegate to bind. bind resolves each child by ID in a fixed order and stops at the first
 * absent one with a NullPointerException naming it; otherwise it hands all six views to the
 * private constructor. Two fields have the project's MediumBoldTextView type, so the layout must
 * declare those views with that class.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemCountdownMiddleWidgetBinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final RoundedImageView ivSmallBg;

  @NonNull
  public final MediumBoldTextView tvDate;

  @NonNull
  public final MediumBoldTextView tvDay;

  @NonNull
  public final TextView tvTitle;

  private ItemCountdownMiddleWidgetBinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDay, @NonNull RoundedImageView ivSmallBg,
      @NonNull MediumBoldTextView tvDate, @NonNull MediumBoldTextView tvDay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDay = ivDay;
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
  public static ItemCountdownMiddleWidgetBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view, so parent only provides layout parameters; the view is
   * added manually afterwards. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ItemCountdownMiddleWidgetBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_countdown_middle_widget_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all five lookups succeed, so an absent ID is
   * reported before a wrong root type.
   */
  @NonNull
  public static ItemCountdownMiddleWidgetBinderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once the block is left by break, it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_day;
      ImageView ivDay = rootView.findViewById(id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_small_bg;
      // findViewById takes its return type from this declaration, so a view with this ID that is
      // not a RoundedImageView throws ClassCastException here instead of returning null.
      RoundedImageView ivSmallBg = rootView.findViewById(id);
      if (ivSmallBg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MediumBoldTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      MediumBoldTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCountdownMiddleWidgetBinderBinding((ConstraintLayout) rootView, ivDay,
          ivSmallBg, tvDate, tvDay, tvTitle);
    }
    // For example, if the iv_day lookup failed, the message ends with the resource name for
    // id/iv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
