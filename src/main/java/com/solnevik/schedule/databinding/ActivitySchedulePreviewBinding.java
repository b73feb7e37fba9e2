/*
 * Binds the activity_schedule_preview layout: inflate builds the tree and bind collects its
 * required views into final fields. One entry, itemSchedule, is an embedded layout, so bind finds
 * its container view and wraps it in an ItemScheduleBinding. The remaining fields are plain
 * widgets, including a ConstraintLayout Guideline. A missing ID stops binding with a
 * NullPointerException that names it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivitySchedulePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button canNotUseBtn;

  @NonNull
  public final TextView descTv;

  /**
   * A Guideline is a layout helper in ConstraintLayout; it is found by ID like any other child and
   * must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final Button importBtn;

  /**
   * Holds the embedded schedule item's own binding, not its container view; use it to reach the
   * item's children.
   */
  @NonNull
  public final ItemScheduleBinding itemSchedule;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SToolbar toolbar;

  private ActivitySchedulePreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bgImage, @NonNull Button canNotUseBtn, @NonNull TextView descTv,
      @NonNull Guideline guide, @NonNull Button importBtn, @NonNull ItemScheduleBinding itemSchedule,
      @NonNull TextView titleTv, @NonNull SToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.canNotUseBtn = canNotUseBtn;
    this.descTv = descTv;
    this.guide = guide;
    this.importBtn = importBtn;
    this.itemSchedule = itemSchedule;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySchedulePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_schedule_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulePreviewBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the error path can name it.
    int id;
    // Views are resolved in a fixed order and the first null ends the block. Example: if
    // import_btn is missing, id is R.id.import_btn and itemSchedule, title_tv and toolbar are
    // never searched.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = (ImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.can_not_use_btn;
      Button canNotUseBtn = (Button) rootView.findViewById(id);
      if (canNotUseBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.guide;
      // The cast throws ClassCastException if the view with this ID is not a Guideline; that case
      // is separate from the missing-view path.
      Guideline guide = (Guideline) rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.import_btn;
      Button importBtn = (Button) rootView.findViewById(id);
      if (importBtn == null) {
        break missingId;
      }

      id = R.id.itemSchedule;
      View itemSchedule = rootView.findViewById(id);
      if (itemSchedule == null) {
        break missingId;
      }
      // Called only once the container view is known to exist; anything the nested bind throws
      // propagates unchanged.
      ItemScheduleBinding binding_itemSchedule = ItemScheduleBinding.bind(itemSchedule);

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivitySchedulePreviewBinding((ConstraintLayout) rootView, bgImage, canNotUseBtn,
          descTv, guide, importBtn, binding_itemSchedule, titleTv, toolbar);
    }
    // Converts the saved ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
