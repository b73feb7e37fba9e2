/*
 * Binds the dialog_sleeping layout, exposing a background image, a button and two text views as
 * final fields. inflate creates the tree and calls bind. bind finds the four children by id in
 * order and throws on the first one that is missing. The root has no named field besides the one
 * getRoot returns, so callers reach it only through getRoot.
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

public final class DialogSleepingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button goRoomBtn;

  @NonNull
  public final TextView roomTv;

  @NonNull
  public final TextView titleTv;

  private DialogSleepingBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgImage,
      @NonNull Button goRoomBtn, @NonNull TextView roomTv, @NonNull TextView titleTv) {
    this.root = root;
    this.bgImage = bgImage;
    this.goRoomBtn = goRoomBtn;
    this.roomTv = roomTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSleepingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sleeping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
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

      return new DialogSleepingBinding((ConstraintLayout) rootView, bgImage, goRoomBtn, roomTv,
          titleTv);
    }
    // id is whichever lookup failed. For example, if roomTv is missing, the message names roomTv,
    // and titleTv was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
