/*
 * Binds the white variant of the web loading failure layout: the same empty_view, loading_image
 * and retry_tv views as WebLoadingFailBinding plus an error text under id tv_error_text. inflate
 * builds it from R.layout.web_loading_white_fail and hands it to bind. bind checks the four ids in
 * order and throws on the first absent one. container is the root itself, so it is the same object
 * getRoot() returns.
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

public final class WebLoadingWhiteFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView retryText;

  /**
   * errorText maps to id tv_error_text and retryText to retry_tv; neither field name matches its
   * id.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout container;

  private WebLoadingWhiteFailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ImageView loadingImage,
      @NonNull TextView retryText, @NonNull TextView errorText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingImage = loadingImage;
    this.retryText = retryText;
    this.errorText = errorText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingWhiteFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingWhiteFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself afterwards, so the binding's root is the
    // inflated LinearLayout rather than the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.web_loading_white_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingWhiteFailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = (ImageView) rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.retry_tv;
      TextView retryText = (TextView) rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      // tv_error_text is the last lookup, so it is reported only when the three views before it
      // exist, and a layout lacking it fails even though those three would bind.
      id = R.id.tv_error_text;
      TextView errorText = (TextView) rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // The root is reused as container without a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, after all four children were found.
      LinearLayout container = (LinearLayout) rootView;

      return new WebLoadingWhiteFailBinding((LinearLayout) rootView, emptyView, loadingImage,
          retryText, errorText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
