/*
 * Binds the activity_platform_policy layout, a ConstraintLayout holding an SToolbar and a
 * CommonWebView. inflate creates the tree and passes it to bind, which looks up title_bar and then
 * web and throws, naming the id, if either is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.webview.CommonWebView;

public final class ActivityPlatformPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SToolbar titleBar;

  @NonNull
  public final CommonWebView web;

  private ActivityPlatformPolicyBinding(@NonNull ConstraintLayout root, @NonNull SToolbar titleBar,
      @NonNull CommonWebView web) {
    this.root = root;
    this.titleBar = titleBar;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPlatformPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, and only when attachToParent is true; with a null parent that
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_platform_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformPolicyBinding bind(@NonNull View rootView) {
    int id;
    // If title_bar is missing, the first check breaks with id equal to R.id.title_bar and web is
    // never searched.
    missingId: {
      id = R.id.title_bar;
      SToolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web;
      CommonWebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityPlatformPolicyBinding((ConstraintLayout) rootView, titleBar, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
