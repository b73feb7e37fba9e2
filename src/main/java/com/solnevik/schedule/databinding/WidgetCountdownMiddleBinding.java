/*
 * Binds the middle countdown widget layout, a RelativeLayout root with three images, a data
 * LinearLayout and three text views. inflate builds it from R.layout.widget_countdown_middle and
 * passes it to bind. bind resolves the seven children by id in a fixed order, throwing on the
 * first one absent. container is the root itself rather than a child, so container and getRoot()
 * are the same object.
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

public final class WidgetCountdownMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name differs from its id: addImage is iv_add_middle, bgImage iv_bg_middle,
   * dayTagImage iv_day_tag, dataLayout ll_data, dateText tv_date_middle, dayText tv_day_middle and
   * titleText tv_title_middle.
   */
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView dayTagImage;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView titleText;

  private WidgetCountdownMiddleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImage, @NonNull ImageView bgImage, @NonNull ImageView dayTagImage,
      @NonNull LinearLayout dataLayout, @NonNull RelativeLayout container,
      @NonNull TextView dateText, @NonNull TextView dayText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.bgImage = bgImage;
    this.dayTagImage = dayTagImage;
    this.dataLayout = dataLayout;
    this.container = container;
    this.dateText = dateText;
    this.dayText = dayText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCountdownMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCountdownMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself, so the binding's root stays the
    // inflated RelativeLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_countdown_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCountdownMiddleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with iv_add_middle and iv_bg_middle found
      // but iv_day_tag absent, id is R.id.iv_day_tag at the break and the message ends with that
      // resource name.
      id = R.id.iv_add_middle;
      ImageView addImage = (ImageView) rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.iv_bg_middle;
      ImageView bgImage = (ImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_day_tag;
      ImageView dayTagImage = (ImageView) rootView.findViewById(id);
      if (dayTagImage == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout dataLayout = (LinearLayout) rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      // The root cast sits between ll_data and tv_date_middle, so a root that is not a
      // RelativeLayout throws ClassCastException only after the first four children are found, and
      // before any text view is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_date_middle;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_day_middle;
      TextView dayText = (TextView) rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_title_middle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new WidgetCountdownMiddleBinding((RelativeLayout) rootView, addImage, bgImage,
          dayTagImage, dataLayout, container, dateText, dayText, titleText);
    }
    // getResourceName turns the recorded id into its full package:type/entry name, which follows
    // the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
