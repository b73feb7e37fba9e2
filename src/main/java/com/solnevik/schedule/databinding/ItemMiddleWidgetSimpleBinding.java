/*
 * Binds the simple middle-widget row: a RelativeLayout root with four circle TextViews,
 * class-name, room and time TextViews, and a LinearLayout. bind looks up each child in a fixed
 * order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. Both inflate overloads create the tree and then call bind. rootViewAlias
 * is not looked up; it is the root cast to RelativeLayout, so it is the same object that getRoot
 * returns.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemMiddleWidgetSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView circle1;

  @NonNull
  public final TextView circle2;

  @NonNull
  public final TextView circle3;

  @NonNull
  public final TextView circle4;

  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final LinearLayout decelerate;

  /**
   * The same RelativeLayout as the private rootView, exposed as a public field so callers can
   * reach the root under this name as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootViewAlias;

  @NonNull
  public final TextView roomTv;

  @NonNull
  public final TextView timeTv;

  private ItemMiddleWidgetSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView circle1, @NonNull TextView circle2, @NonNull TextView circle3,
      @NonNull TextView circle4, @NonNull TextView classNameTv, @NonNull LinearLayout decelerate,
      @NonNull RelativeLayout rootViewAlias, @NonNull TextView roomTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.classNameTv = classNameTv;
    this.decelerate = decelerate;
    this.rootViewAlias = rootViewAlias;
    this.roomTv = roomTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiddleWidgetSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiddleWidgetSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from the inflater and applied by addView below, so a true value
    // needs a non-null parent. The parent is still passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.item_middle_widget_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiddleWidgetSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. If circle3 and time_tv are both missing, the break happens
    // with id equal to R.id.circle3, so only circle3 is reported.
    missingId: {
      id = R.id.circle1;
      TextView circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      TextView circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      TextView circle3 = rootView.findViewById(id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle4;
      TextView circle4 = rootView.findViewById(id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.class_name_tv;
      TextView classNameTv = rootView.findViewById(id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.decelerate;
      LinearLayout decelerate = rootView.findViewById(id);
      if (decelerate == null) {
        break missingId;
      }

      // No findViewById and no null check are needed here, because the root itself is the view.
      // The cast throws ClassCastException if the root is some other class.
      RelativeLayout rootViewAlias = (RelativeLayout) rootView;

      id = R.id.room_tv;
      TextView roomTv = rootView.findViewById(id);
      if (roomTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemMiddleWidgetSimpleBinding((RelativeLayout) rootView, circle1, circle2, circle3,
          circle4, classNameTv, decelerate, rootViewAlias, roomTv, timeTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
