/*
 * Binds the activity_schedule_analysis layout: the inflate overloads build the tree, and bind
 * looks up each required view by ID and packs them into one immutable holder. The toolbar is a
 * nested layout, so it is exposed as a LayoutToolbarForWebBinding built from the view found under
 * toolbar_title rather than as a raw View. If any lookup returns null, bind throws a
 * NullPointerException naming that ID, and no holder is returned.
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

public final class ActivityScheduleAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnParse;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final TextView requestAdapterTv;

  /**
   * A nested binding, not a View: reach the toolbar's own children through this object.
   */
  @NonNull
  public final LayoutToolbarForWebBinding toolbarTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Backed by the ID v_analysis_panel; the field name drops the prefix.
   */
  @NonNull
  public final View analysisPanel;

  @NonNull
  public final WebView wvHtml;

  private ActivityScheduleAnalysisBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnParse, @NonNull FrameLayout flError, @NonNull TextView requestAdapterTv,
      @NonNull LayoutToolbarForWebBinding toolbarTitle, @NonNull TextView tvDes,
      @NonNull MediumBoldTextView tvTitle, @NonNull View analysisPanel,
      @NonNull WebView wvHtml) {
    this.rootLayout = rootLayout;
    this.btnParse = btnParse;
    this.flError = flError;
    this.requestAdapterTv = requestAdapterTv;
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
  public static ActivityScheduleAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_schedule_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleAnalysisBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the code after the block can report exactly which ID was
    // missing.
    int id;
    // Lookups run in a fixed order and the first null stops the rest. Example: if fl_error is
    // absent, id stays R.id.fl_error and tv_des is never searched.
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

      id = R.id.requestAdapterTv;
      TextView requestAdapterTv = (TextView) rootView.findViewById(id);
      if (requestAdapterTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      View toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to be non-null. Any exception from this nested
      // bind passes straight out, since only a null lookup here leads to the message below.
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

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException here.
      return new ActivityScheduleAnalysisBinding((ConstraintLayout) rootView, btnParse, flError,
          requestAdapterTv, binding_toolbarTitle, tvDes, tvTitle, analysisPanel, wvHtml);
    }
    // Resolves the last ID tried into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
