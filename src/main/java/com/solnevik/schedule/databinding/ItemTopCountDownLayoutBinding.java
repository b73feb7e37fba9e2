/*
 * Binds the views of the item_top_count_down_layout layout to typed fields. Either inflate
 * overload builds the layout without attaching it, optionally adds it to a parent, and then passes
 * the new root to bind. bind looks up five children by id and throws, naming the first one that is
 * missing. The root must be a LinearLayout, and it is exposed twice: through getRoot and through
 * contentLayout.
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
 * A view binding class for the layout/item_top_count_down_layout.xml.
 */
public final class ItemTopCountDownLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView decorImages;

  @NonNull
  public final TextView detailTimeTv;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final RelativeLayout outLayout;

  /**
   * Not looked up by id: this is the root view itself, cast to LinearLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView timeTv;

  private ItemTopCountDownLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView decorImages, @NonNull TextView detailTimeTv,
      @NonNull TextView eventNameTv, @NonNull RelativeLayout outLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.decorImages = decorImages;
    this.detailTimeTv = detailTimeTv;
    this.eventNameTv = eventNameTv;
    this.outLayout = outLayout;
    this.contentLayout = contentLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopCountDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopCountDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the inflater uses parent only to
    // build layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_top_count_down_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopCountDownLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.decorImages;
      ImageView decorImages = rootView.findViewById(id);
      if (decorImages == null) {
        break missingId;
      }

      id = R.id.detailTimeTv;
      TextView detailTimeTv = rootView.findViewById(id);
      if (detailTimeTv == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      TextView eventNameTv = rootView.findViewById(id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.outLayout;
      RelativeLayout outLayout = rootView.findViewById(id);
      if (outLayout == null) {
        break missingId;
      }

      // If the root is any other type, this cast throws ClassCastException before timeTv is
      // checked, so that failure never shows up as a missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemTopCountDownLayoutBinding((LinearLayout) rootView, decorImages, detailTimeTv,
          eventNameTv, outLayout, contentLayout, timeTv);
    }
    // id still holds the id whose lookup returned null, and it is turned into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
