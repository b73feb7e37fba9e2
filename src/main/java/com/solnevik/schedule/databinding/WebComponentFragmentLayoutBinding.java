/*
 * Binds the web component fragment layout, a LinearLayout root holding a notch image, a loading
 * ProgressBar, a retry FrameLayout, a custom FrameLayout layer and a WebComponent from the
 * separate webview package. inflate builds it from R.layout.web_component_fragment_layout and
 * passes it to bind. bind resolves the five children by id in a fixed order and throws on the
 * first absent one. contentLayout is filled with the root itself, so contentLayout and getRoot()
 * refer to the same view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.webview.WebComponent;

public final class WebComponentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notchCompatLayer;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Field names and ids differ here: webLoadingProgress is found under web_component_loading_layer
   * and webRetryLayout under web_component_retry_layout, so searches of the layout must use the
   * ids.
   */
  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final FrameLayout webRetryLayout;

  @NonNull
  public final FrameLayout webCustomLayer;

  /**
   * Typed as WebComponent, so the web_view element must be that class or a subclass for the cast
   * in bind to pass.
   */
  @NonNull
  public final WebComponent webView;

  private WebComponentFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notchCompatLayer, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar webLoadingProgress, @NonNull FrameLayout webRetryLayout,
      @NonNull FrameLayout webCustomLayer, @NonNull WebComponent webView) {
    this.rootView = rootView;
    this.notchCompatLayer = notchCompatLayer;
    this.contentLayout = contentLayout;
    this.webLoadingProgress = webLoadingProgress;
    this.webRetryLayout = webRetryLayout;
    this.webCustomLayer = webCustomLayer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebComponentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebComponentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself, so the binding's root stays the
    // inflated LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.web_component_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebComponentFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // notch_compat_layer is checked before the root cast below, so a layout missing it reports
      // that id even when the root is not a LinearLayout.
      id = R.id.notch_compat_layer;
      ImageView notchCompatLayer = (ImageView) rootView.findViewById(id);
      if (notchCompatLayer == null) {
        break missingId;
      }

      // No id check is needed because this is the view passed in; a root of another class throws
      // ClassCastException here, after the first lookup but before the rest.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.web_component_loading_layer;
      ProgressBar webLoadingProgress = (ProgressBar) rootView.findViewById(id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = R.id.web_component_retry_layout;
      FrameLayout webRetryLayout = (FrameLayout) rootView.findViewById(id);
      if (webRetryLayout == null) {
        break missingId;
      }

      id = R.id.web_custom_layer;
      FrameLayout webCustomLayer = (FrameLayout) rootView.findViewById(id);
      if (webCustomLayer == null) {
        break missingId;
      }

      // web_view is searched last, so it is named in the error only when all four earlier views
      // were found.
      id = R.id.web_view;
      WebComponent webView = (WebComponent) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new WebComponentFragmentLayoutBinding((LinearLayout) rootView, notchCompatLayer,
          contentLayout, webLoadingProgress, webRetryLayout, webCustomLayer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
