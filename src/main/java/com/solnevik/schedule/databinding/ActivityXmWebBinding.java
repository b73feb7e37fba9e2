/*
 * Binds the toolbar and web view of the activity_xm_web layout to final fields, failing fast in
 * bind if either id is absent from the inflated tree.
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
import com.solnevik.schedule.web.XmWebView;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityXmWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final XmWebView xwvView;

  private ActivityXmWebBinding(@NonNull ConstraintLayout rootView, @NonNull SToolbar toolbar,
      @NonNull XmWebView xwvView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.xwvView = xwvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXmWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXmWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater; attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xm_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXmWebBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.xwv_view;
      XmWebView xwvView = rootView.findViewById(id);
      if (xwvView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityXmWebBinding((ConstraintLayout) rootView, toolbar, xwvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
