/*
 * Binds the three child views of the activity_room_bag layout, plus its ConstraintLayout root, to
 * typed fields. The inflate overloads inflate the layout and hand its root to bind. bind either
 * returns an instance with every field set or throws, naming the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ActivityRoomBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBg;

  private ActivityRoomBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull ImageView ivTopBg) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind always receives the layout root; when
    // attachToParent is true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out with id still set to that view's ID; success returns inside the
    // block.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout.
      return new ActivityRoomBagBinding((ConstraintLayout) rootView, flContent, ivBack, ivTopBg);
    }
    // If fl_content is found but iv_back is not, the message names iv_back, and iv_top_bg is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
