/*
 * Holds typed references to the views of the dialog_booking_sleep layout, whose root must be a
 * ConstraintLayout. inflate creates the tree from the layout and then calls bind. bind looks up
 * six child views by id and stops at the first absent one with a NullPointerException that names
 * it.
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

public final class DialogBookingSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView flag;

  @NonNull
  public final Button goRoomBtn;

  @NonNull
  public final TextView roomTv;

  @NonNull
  public final TextView titleTv;

  private DialogBookingSleepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView closeImg, @NonNull TextView flag, @NonNull Button goRoomBtn,
      @NonNull TextView roomTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeImg = closeImg;
    this.flag = flag;
    this.goRoomBtn = goRoomBtn;
    this.roomTv = roomTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached and without layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_booking_sleep, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingSleepBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // A break from this block skips the constructor call and falls through to the error path, with
    // id naming the lookup that returned null.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.flag;
      // A view with this id that is not a TextView throws ClassCastException instead of the
      // missing-view error.
      TextView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.goRoomBtn;
      Button goRoomBtn = rootView.findViewById(id);
      if (goRoomBtn == null) {
        break missingId;
      }

      id = R.id.roomTv;
      TextView roomTv = rootView.findViewById(id);
      if (roomTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; it is reached only after all six lookups
      // found views.
      return new DialogBookingSleepBinding((ConstraintLayout) rootView, bgImage, closeImg, flag,
          goRoomBtn, roomTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
