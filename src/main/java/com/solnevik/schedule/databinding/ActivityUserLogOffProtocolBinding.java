/*
 * Binds the log-off agreement screen layout to typed fields for its button, agreement checkbox,
 * title view and web view. Instances come from bind, reached either directly or through the
 * inflate overloads. bind returns only when all four views are found; otherwise it throws with the
 * resource name of the first missing one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivityUserLogOffProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogOff;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ActivityUserLogOffProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogOff, @NonNull CheckBox cbAgree, @NonNull CommonTitleView commonTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnLogOff = btnLogOff;
    this.cbAgree = cbAgree;
    this.commonTitle = commonTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLogOffProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLogOffProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added explicitly, so bind receives the layout's own root rather
    // than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_log_off_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLogOffProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order, and the first null one breaks out with id still set to it.
    // For example, a layout lacking cb_agree reports cb_agree even if wv_view is also missing.
    missingId: {
      id = R.id.btn_log_off;
      TextView btnLogOff = rootView.findViewById(id);
      if (btnLogOff == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitleView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.wv_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout, and it runs only after
      // all four lookups succeed.
      return new ActivityUserLogOffProtocolBinding((ConstraintLayout) rootView, btnLogOff, cbAgree,
          commonTitle, webView);
    }
    // getResourceName turns the failing int ID into its package:id/entry name, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
