/*
 * Binds the item_holiday_schedule layout: a FrameLayout root with a create-new-schedule image and
 * a nested schedule layout. bind finds the image, then finds the child with id scheduleLayout and
 * hands it to ItemScheduleBinding.bind, so the nested views are reached through the
 * scheduleBinding field rather than through fields here. inflate creates the tree unattached, adds
 * it to the parent if asked, and then calls bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemHolidayScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView createNewScheduleImage;

  @NonNull
  public final ItemScheduleBinding scheduleBinding;

  private ItemHolidayScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView createNewScheduleImage, @NonNull ItemScheduleBinding scheduleBinding) {
    this.rootView = rootView;
    this.createNewScheduleImage = createNewScheduleImage;
    this.scheduleBinding = scheduleBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolidayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolidayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView, which runs once; a true flag needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.item_holiday_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolidayScheduleBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // createNewScheduleImage is checked before scheduleLayout, so when both are missing the
    // message names createNewScheduleImage.
    missingId: {
      id = R.id.createNewScheduleImage;
      ImageView createNewScheduleImage = rootView.findViewById(id);
      if (createNewScheduleImage == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      // The child is looked up as a plain View because it is passed on as the root of the nested
      // binding, not stored itself.
      View scheduleLayout = rootView.findViewById(id);
      if (scheduleLayout == null) {
        break missingId;
      }
      // The nested bind runs inside the block but does not use the break, so any exception it
      // throws propagates unchanged instead of producing the message below.
      ItemScheduleBinding scheduleBinding = ItemScheduleBinding.bind(scheduleLayout);

      // The root cast throws ClassCastException if the bound view is not a FrameLayout.
      return new ItemHolidayScheduleBinding((FrameLayout) rootView, createNewScheduleImage,
          scheduleBinding);
    }
    // getResourceName turns the failed id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
