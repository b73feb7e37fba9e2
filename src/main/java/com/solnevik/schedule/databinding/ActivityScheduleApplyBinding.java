/*
 * Binds the activity_schedule_apply layout into typed fields. It follows the same
 * inflate-then-bind path as ActivityScheduleAnalysisBinding, with one lookup fewer: there is no
 * requestAdapterTv. The toolbar is again wrapped in a nested LayoutToolbarForWebBinding. bind
 * searches only the tree it is given, so reusing the same R.id constants as the analysis layout
 * causes no clash.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityScheduleApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnParse;

  @NonNull
  public final FrameLayout flError;

  /**
   * Nested binding for the included toolbar; its child views are reached through it.
   */
  @NonNull
  public final LayoutToolbarForWebBinding toolbarTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View analysisPanel;

  @NonNull
  public final WebView wvHtml;

  private ActivityScheduleApplyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnParse, @NonNull FrameLayout flError,
      @NonNull LayoutToolbarForWebBinding toolbarTitle, @NonNull TextView tvDes,
      @NonNull MediumBoldTextView tvTitle, @NonNull View analysisPanel,
      @NonNull WebView wvHtml) {
    this.rootLayout = rootLayout;
    this.btnParse = btnParse;
    this.flError = flError;
    this.toolbarTitle = toolbarTitle;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.analysisPanel = analysisPanel;
    this.wvHtml = wvHtml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScheduleApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; attaching is handled separately, so
    // the view is never added twice.
    View root = inflater.inflate(R.layout.activity_schedule_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleApplyBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a break can report it.
    int id;
    // Order matters for the error only: the first absent ID is reported, and later IDs are not
    // checked. Example: a layout lacking both tv_des and wv_html reports tv_des.
    missingId: {
      id = R.id.btn_parse;
      TextView btnParse = (TextView) rootView.findViewById(id);
      if (btnParse == null) {
        break missingId;
      }

      id = R.id.fl_error;
      FrameLayout flError = (FrameLayout) rootView.findViewById(id);
      if (flError == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      View toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // Reached only with a non-null toolbar view; exceptions thrown inside the nested bind are
      // not caught here.
      LayoutToolbarForWebBinding binding_toolbarTitle = LayoutToolbarForWebBinding.bind(toolbarTitle);

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The v_analysis_panel ID backs the analysisPanel field.
      id = R.id.v_analysis_panel;
      View analysisPanel = rootView.findViewById(id);
      if (analysisPanel == null) {
        break missingId;
      }

      id = R.id.wv_html;
      WebView wvHtml = (WebView) rootView.findViewById(id);
      if (wvHtml == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so the layout must use one at its top level.
      return new ActivityScheduleApplyBinding((ConstraintLayout) rootView, btnParse, flError,
          binding_toolbarTitle, tvDes, tvTitle, analysisPanel, wvHtml);
    }
    // Builds a readable resource name from the saved numeric ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
