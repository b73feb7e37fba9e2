/*
 * Holds typed references to the views of the dialog_booking_bed_push layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up seven child
 * views by id in order and throws with the resource name of the first one that is absent.
 * rootLayoutRef needs no lookup because it is the root itself, and a binding is constructed only
 * after every lookup succeeds.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogBookingBedPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView reasonTv;

  /**
   * Same object as the root returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayoutRef;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleTv;

  private DialogBookingBedPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull ImageView closeImg,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView noticeTv,
      @NonNull TextView reasonTv, @NonNull ConstraintLayout rootLayoutRef,
      @NonNull ImageView titleImg, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.noticeTv = noticeTv;
    this.reasonTv = reasonTv;
    this.rootLayoutRef = rootLayoutRef;
    this.titleImg = titleImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingBedPushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must supply layout parameters when adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingBedPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than parent; attaching
    // happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_booking_bed_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingBedPushBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.noticeTv;
      TextView noticeTv = rootView.findViewById(id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.reasonTv;
      TextView reasonTv = rootView.findViewById(id);
      if (reasonTv == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is unchanged and a later failure at titleImg
      // still reports titleImg; a root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups.
      ConstraintLayout rootLayoutRef = (ConstraintLayout) rootView;

      id = R.id.titleImg;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBookingBedPushBinding((ConstraintLayout) rootView, cancelBtn, closeImg,
          contentLayout, noticeTv, reasonTv, rootLayoutRef, titleImg, titleTv);
    }
    // id holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
