/*
 * Binds a LinearLayout option item that has a description text, an icon and an unread view.
 * inflate produces a detached root, adds it to parent only on request, and then calls bind. bind
 * finds descTv, iconImage and unReadView in that order. A missing ID ends in a
 * NullPointerException naming it, while a root of the wrong type ends in a ClassCastException.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout file {@code item_layout_zoom_option.xml}.
 */
public final class ItemLayoutZoomOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain View, so the layout may use any view class under the unReadView ID.
   */
  @NonNull
  public final View unreadView;

  private ItemLayoutZoomOptionBinding(@NonNull LinearLayout rootLayout, @NonNull TextView descTv,
      @NonNull ImageView iconImage, @NonNull LinearLayout rootView, @NonNull View unreadView) {
    this.rootLayout = rootLayout;
    this.descTv = descTv;
    this.iconImage = iconImage;
    this.rootView = rootView;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLayoutZoomOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; it must be non-null when
   * attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ItemLayoutZoomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_zoom_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutZoomOptionBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so the exception can name the one that was missing.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast before unReadView is looked up, so a root that is not a LinearLayout
      // fails here first.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.unReadView;
      // No cast is made, so only absence can fail this step; the ID name unReadView differs in
      // case from the field unreadView.
      View unReadView = rootView.findViewById(id);
      if (unReadView == null) {
        break missingId;
      }

      return new ItemLayoutZoomOptionBinding((LinearLayout) rootView, descTv, iconImage, rootView_,
          unReadView);
    }
    // Reports the first missing ID by its resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
