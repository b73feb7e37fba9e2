/*
 * Binds the views of the window_schedule_import_web_setting layout to final fields. Each inflate
 * overload inflates the layout and passes the root to bind. bind finds the two dividers and the
 * three text views by id and throws, naming the first one that is missing. The root is also
 * exposed as rootLayout, so rootLayout and getRoot() return the same object.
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

public final class WindowScheduleImportWebSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * Same object as rootView, not a child: bind assigns it by casting the root rather than by
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvUaPc;

  @NonNull
  public final TextView tvUaPhone;

  @NonNull
  public final TextView tvUpdateUrl;

  private WindowScheduleImportWebSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View divider1, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvUaPc, @NonNull TextView tvUaPhone, @NonNull TextView tvUpdateUrl) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.rootLayout = rootLayout;
    this.tvUaPc = tvUaPc;
    this.tvUaPhone = tvUaPhone;
    this.tvUpdateUrl = tvUpdateUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowScheduleImportWebSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowScheduleImportWebSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the next step. That step
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.window_schedule_import_web_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowScheduleImportWebSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      // No lookup and no null check here, since the root is the layout itself. If the root is not
      // a ConstraintLayout, this cast is what fails.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_ua_pc;
      TextView tvUaPc = (TextView) rootView.findViewById(id);
      if (tvUaPc == null) {
        break missingId;
      }

      id = R.id.tv_ua_phone;
      TextView tvUaPhone = (TextView) rootView.findViewById(id);
      if (tvUaPhone == null) {
        break missingId;
      }

      id = R.id.tv_update_url;
      TextView tvUpdateUrl = (TextView) rootView.findViewById(id);
      if (tvUpdateUrl == null) {
        break missingId;
      }

      return new WindowScheduleImportWebSettingBinding((ConstraintLayout) rootView, divider,
          divider1, rootLayout, tvUaPc, tvUaPhone, tvUpdateUrl);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
