/*
 * Binds a RelativeLayout list item to typed references for its views, so callers use fields
 * instead of repeated findViewById calls. Both inflate overloads end in bind, which looks up
 * eleven child IDs in a fixed order and then builds the immutable binding. If an ID is not found,
 * bind throws a NullPointerException that names the first missing ID. The root itself is cast
 * rather than looked up, and that same object backs both the private rootLayout and the public
 * rootView field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout file {@code item_layout_widght_schedule_alpha.xml}.
 */
public final class ItemLayoutWidghtScheduleAlphaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to rootView, so the two always
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootLayout;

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
  public final ImageView classTipsIv;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout decelerate;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView roomTv;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ItemLayoutWidghtScheduleAlphaBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView circle1, @NonNull TextView circle2, @NonNull TextView circle3,
      @NonNull TextView circle4, @NonNull TextView classNameTv, @NonNull ImageView classTipsIv,
      @NonNull RelativeLayout content, @NonNull LinearLayout decelerate, @NonNull TextView divider,
      @NonNull TextView roomTv, @NonNull RelativeLayout rootView, @NonNull TextView timeTv) {
    this.rootLayout = rootLayout;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.classNameTv = classNameTv;
    this.classTipsIv = classTipsIv;
    this.content = content;
    this.decelerate = decelerate;
    this.divider = divider;
    this.roomTv = roomTv;
    this.rootView = rootView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemLayoutWidghtScheduleAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the root's layout attributes resolve against that
   * parent without adding it; adding happens separately below. parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ItemLayoutWidghtScheduleAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_widght_schedule_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if bind throws, the root is still left inside parent.
    return bind(root);
  }

  /**
   * Accepts any root, whether inflated here or elsewhere. The root must be a RelativeLayout, and
   * findViewById must find each required ID in its subtree.
   */
  @NonNull
  public static ItemLayoutWidghtScheduleAlphaBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception; the
    // return at the end is the only way to leave it normally.
    missingId: {
      id = R.id.circle1;
      TextView circle1 = (TextView) rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      TextView circle2 = (TextView) rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      TextView circle3 = (TextView) rootView.findViewById(id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle4;
      TextView circle4 = (TextView) rootView.findViewById(id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.class_name_tv;
      TextView classNameTv = (TextView) rootView.findViewById(id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.classTipsIv;
      ImageView classTipsIv = (ImageView) rootView.findViewById(id);
      if (classTipsIv == null) {
        break missingId;
      }

      id = R.id.content;
      // content is cast to RelativeLayout here; a layout whose content view has another type fails
      // with ClassCastException, not the missing-ID message.
      RelativeLayout content = (RelativeLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.decelerate;
      LinearLayout decelerate = (LinearLayout) rootView.findViewById(id);
      if (decelerate == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = (TextView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.room_tv;
      TextView roomTv = (TextView) rootView.findViewById(id);
      if (roomTv == null) {
        break missingId;
      }

      // The root is cast before time_tv is checked. A root of the wrong type therefore throws
      // ClassCastException, even when time_tv is also absent.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemLayoutWidghtScheduleAlphaBinding((RelativeLayout) rootView, circle1, circle2,
          circle3, circle4, classNameTv, classTipsIv, content, decelerate, divider, roomTv,
          rootView_, timeTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing room_tv
    // is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
