/*
 * Binds the four required views of the activity_count_down_time layout, whose root is a
 * ConstraintLayout, to public final fields. The inflate overloads build the tree without letting
 * the inflater attach it and hand the root to bind; bind can also be given an inflated root
 * directly. bind looks up addImageBtn, countDownRecy, cover and toolbar in that order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding holds four
 * non-null views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityCountDownTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton addImageBtn;

  @NonNull
  public final RecyclerView countDownRecy;

  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final SToolbar toolbar;

  /**
   * Private: instances are built only by bind, once every lookup has succeeded.
   */
  private ActivityCountDownTimeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton addImageBtn, @NonNull RecyclerView countDownRecy,
      @NonNull FrameLayout cover, @NonNull SToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.addImageBtn = addImageBtn;
    this.countDownRecy = countDownRecy;
    this.cover = cover;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCountDownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the root's layout params here; adding to it happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_count_down_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountDownTimeBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so after a break the message names the view that was missing.
    int id;
    missingId: {
      id = R.id.addImageBtn;
      ImageButton addImageBtn = (ImageButton) rootView.findViewById(id);
      if (addImageBtn == null) {
        break missingId;
      }

      id = R.id.countDownRecy;
      // A view with this id but another class fails the cast with a ClassCastException instead of
      // reaching the null check.
      RecyclerView countDownRecy = (RecyclerView) rootView.findViewById(id);
      if (countDownRecy == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = (FrameLayout) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the return type of
      // getRoot.
      return new ActivityCountDownTimeBinding((ConstraintLayout) rootView, addImageBtn,
          countDownRecy, cover, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
