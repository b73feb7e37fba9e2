/*
 * Holds typed references to the views of the dialog_booking_bed layout, whose root must be a
 * ConstraintLayout. A caller gets an instance from inflate, which builds the tree from the layout
 * and passes its root to bind, or by calling bind directly on an already inflated tree. bind looks
 * up fifteen child views by id in a fixed order. It stops at the first one that is absent and
 * throws with that id's resource name. Otherwise it passes every view to the private constructor,
 * so each public field of a returned binding is non-null and is never reassigned.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.sleep.SleepDurationProgressBar;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class DialogBookingBedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is the same object bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Button bookingBtn;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final SleepDurationProgressBar progressBar;

  @NonNull
  public final ImageView questionImg;

  @NonNull
  public final TextView rangeTimeTv;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final SwitchButton switcher;

  @NonNull
  public final View switcherClickArea;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogBookingBedBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull Button bookingBtn, @NonNull Space bottomSpace, @NonNull ImageView closeImg,
      @NonNull SleepDurationProgressBar progressBar, @NonNull ImageView questionImg,
      @NonNull TextView rangeTimeTv, @NonNull TextView remindTv, @NonNull TextView sleepTimeTv,
      @NonNull SwitchButton switcher, @NonNull View switcherClickArea, @NonNull TextView tipsTv,
      @NonNull ImageView titleImg, @NonNull Space topSpace, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bookingBtn = bookingBtn;
    this.bottomSpace = bottomSpace;
    this.closeImg = closeImg;
    this.progressBar = progressBar;
    this.questionImg = questionImg;
    this.rangeTimeTv = rangeTimeTv;
    this.remindTv = remindTv;
    this.sleepTimeTv = sleepTimeTv;
    this.switcher = switcher;
    this.switcherClickArea = switcherClickArea;
    this.tipsTv = tipsTv;
    this.titleImg = titleImg;
    this.topSpace = topSpace;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes in the XML are not turned into layout
   * parameters, so the caller must supply them when adding the view.
   */
  @NonNull
  public static DialogBookingBedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // still returning the layout root itself, not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_booking_bed, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingBedBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block past the return to the error path, with
    // id still holding the id that was not found.
    missingId: {
      // Lookups run in this order, so if several views are absent, only the first one in this
      // order is reported.
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bookingBtn;
      Button bookingBtn = rootView.findViewById(id);
      if (bookingBtn == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findViewById casts generically, so a view with this id of another type throws
      // ClassCastException instead of the missing-view error.
      SleepDurationProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionImg;
      ImageView questionImg = rootView.findViewById(id);
      if (questionImg == null) {
        break missingId;
      }

      id = R.id.rangeTimeTv;
      TextView rangeTimeTv = rootView.findViewById(id);
      if (rangeTimeTv == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = rootView.findViewById(id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcherClickArea;
      View switcherClickArea = rootView.findViewById(id);
      if (switcherClickArea == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all lookups succeed.
      return new DialogBookingBedBinding((ConstraintLayout) rootView, bgView, bookingBtn,
          bottomSpace, closeImg, progressBar, questionImg, rangeTimeTv, remindTv, sleepTimeTv,
          switcher, switcherClickArea, tipsTv, titleImg, topSpace, vipFlag);
    }
    // getResourceName returns the package:type/entry form; for example, if bgView through
    // bottomSpace are found but closeImg is not, id is R.id.closeImg and the message ends with
    // id/closeImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
