/*
 * Binds layout_notification, a RelativeLayout root that must contain an ImageView iv_icon and the
 * TextViews tv_close, tv_info and tv_name. bind resolves these in that order and throws at the
 * first one not found, naming its resource. The constructor stores the four children alongside the
 * root, and getRoot returns that root.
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

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  private LayoutNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView closeText, @NonNull TextView infoText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.closeText = closeText;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root, which bind needs, and the parent only
    // supplies layout params. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // id is updated before every lookup, so when a lookup breaks it still holds that view's id.
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // If iv_icon was found but tv_close is missing, the break leaves id as R.id.tv_close and the
      // message names it.
      id = R.id.tv_close;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new LayoutNotificationBinding((RelativeLayout) rootView, icon, closeText, infoText,
          nameText);
    }
    // Only reached by break. getResourceName gives the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
