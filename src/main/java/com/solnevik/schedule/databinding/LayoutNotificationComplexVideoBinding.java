/*
 * Wraps the notification layout's view tree and looks up its required children once, giving
 * callers typed fields. Both inflate overloads build the tree from the layout resource and pass
 * its root to bind. bind finds each child by id, stops at the first one absent, and otherwise
 * hands them all to the private constructor. The root must be a RelativeLayout; it is returned by
 * getRoot and also stored as rootLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutNotificationComplexVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar nProgress;

  @NonNull
  public final TextView optionTv;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private LayoutNotificationComplexVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView ivIcon, @NonNull ProgressBar nProgress,
      @NonNull TextView optionTv, @NonNull RelativeLayout rootLayout, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.ivIcon = ivIcon;
    this.nProgress = nProgress;
    this.optionTv = optionTv;
    this.rootLayout = rootLayout;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationComplexVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationComplexVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the layout's own root as the returned view,
    // so bind searches that root rather than the parent. A non-null parent still supplies layout
    // parameters. With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_notification_complex_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationComplexVideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the exception names that view. For example, if closeIv is found but iv_icon is not, the
    // message ends with the resource name of iv_icon.
    missingId: {
      id = R.id.closeIv;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.n_progress;
      ProgressBar nProgress = rootView.findViewById(id);
      if (nProgress == null) {
        break missingId;
      }

      id = R.id.optionTv;
      TextView optionTv = rootView.findViewById(id);
      if (optionTv == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup is needed; a root of another type fails
      // here with a ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutNotificationComplexVideoBinding((RelativeLayout) rootView, closeImage,
          ivIcon, nProgress, optionTv, rootLayout, tvInfo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
