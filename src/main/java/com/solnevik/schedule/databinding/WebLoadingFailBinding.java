/*
 * Binds the web loading failure layout, a LinearLayout root holding the empty_view LinearLayout,
 * an image and a retry text, built from R.layout.web_loading_fail. bind looks up empty_view,
 * loading_image and retry_tv in that order and throws on the first absent. It then takes container
 * from the root itself, so container and getRoot() are the same object.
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

public final class WebLoadingFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView loadingImage;

  /**
   * retryText is found under id retry_tv; the field name does not match the id.
   */
  @NonNull
  public final TextView retryText;

  @NonNull
  public final LinearLayout container;

  private WebLoadingFailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull ImageView loadingImage, @NonNull TextView retryText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingImage = loadingImage;
    this.retryText = retryText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself, so the returned binding's root is the
    // inflated LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.web_loading_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingFailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // With empty_view and loading_image present but retry_tv absent, id is R.id.retry_tv at the
      // break and the thrown message names retry_tv.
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

      // container needs no lookup because it is the root; this cast runs only after all three
      // children are found, so a missing child is reported ahead of a wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      return new WebLoadingFailBinding((LinearLayout) rootView, emptyView, loadingImage, retryText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
