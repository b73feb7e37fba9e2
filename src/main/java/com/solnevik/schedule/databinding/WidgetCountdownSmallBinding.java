/*
 * Binds the views of the widget_countdown_small layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which resolves five child views by
 * ID in a fixed order. It throws a NullPointerException naming the first ID it cannot find, and
 * otherwise builds an instance through the private constructor.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class WidgetCountdownSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Not found by ID: bind casts the root view into it, so it is the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView titleText;

  private WidgetCountdownSmallBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView addIcon, @NonNull ImageView backgroundImage,
      @NonNull RelativeLayout rootContainer, @NonNull TextView dateText,
      @NonNull TextView dayText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.addIcon = addIcon;
    this.backgroundImage = backgroundImage;
    this.rootContainer = rootContainer;
    this.dateText = dateText;
    this.dayText = dayText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WidgetCountdownSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout has no parent to derive layout params from, and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCountdownSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. Attaching happens
    // below, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.widget_countdown_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCountdownSmallBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break out of the labelled block it
    // names the missing view. For example, if iv_add is found but iv_bg is not, the message names
    // iv_bg and the later IDs are never checked.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView addIcon = (ImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root of any other type throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = (TextView) rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new WidgetCountdownSmallBinding((RelativeLayout) rootView, addIcon, backgroundImage,
          rootContainer, dateText, dayText, titleText);
    }
    // getResourceName turns the integer ID into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
