/*
 * Holds typed references to the web screen's layout under a LinearLayout root. The layout contains
 * a ProgressBar, a toolbar, a CommonWebView and a FrameLayout wrapper. inflate loads the layout
 * and passes its root to bind, which must find all four children by ID. If one is absent, bind
 * throws a NullPointerException naming the first absent ID. Unlike some sibling holders, no field
 * here aliases the root.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.webview.CommonWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final SToolbar webToolbar;

  @NonNull
  public final CommonWebView webView;

  @NonNull
  public final FrameLayout webWrapper;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbWeb,
      @NonNull SToolbar webToolbar, @NonNull CommonWebView webView,
      @NonNull FrameLayout webWrapper) {
    this.rootView = rootView;
    this.pbWeb = pbWeb;
    this.webToolbar = webToolbar;
    this.webView = webView;
    this.webWrapper = webWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root, not the parent, is what bind needs, so attaching is done by hand
    // afterwards. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup first records its ID here. After a break, the statement below the block turns
    // that ID into the error message.
    int id;
    missingId: {
      id = R.id.pbWeb;
      ProgressBar pbWeb = rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.webToolbar;
      SToolbar webToolbar = rootView.findViewById(id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      CommonWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webWrapper;
      FrameLayout webWrapper = rootView.findViewById(id);
      if (webWrapper == null) {
        break missingId;
      }

      // All four lookups succeeded. This unchecked cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, pbWeb, webToolbar, webView,
          webWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
