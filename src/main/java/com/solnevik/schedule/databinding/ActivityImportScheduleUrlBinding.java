/*
 * Binds the activity_import_schedule_url layout, exposing an edit field, two images, two text
 * views and a MediumBoldTextView as final fields. inflate creates the view tree and forwards its
 * root to bind. bind resolves all six IDs in order and builds the binding only when each is found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityImportScheduleUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSchoolUrl;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final TextView tvSchoolInfo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null for the
   * life of the binding.
   */
  private ActivityImportScheduleUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSchoolUrl, @NonNull ImageView ivTitleBg, @NonNull ImageView ivToolbarBack,
      @NonNull TextView tvSchoolInfo, @NonNull TextView tvSubmit,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.etSchoolUrl = etSchoolUrl;
    this.ivTitleBg = ivTitleBg;
    this.ivToolbarBack = ivToolbarBack;
    this.tvSchoolInfo = tvSchoolInfo;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportScheduleUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportScheduleUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's root; parent only supplies layout params, and
    // attaching happens below via addView, which needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_import_schedule_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportScheduleUrlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one failure path serve all lookups: id is updated before each search,
    // so on break it names the view not found, for example et_school_url if the edit field is
    // absent, even when later IDs are missing too.
    missingId: {
      id = R.id.et_school_url;
      EditText etSchoolUrl = (EditText) rootView.findViewById(id);
      if (etSchoolUrl == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = (ImageView) rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = (ImageView) rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_school_info;
      TextView tvSchoolInfo = (TextView) rootView.findViewById(id);
      if (tvSchoolInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-ID error.
      return new ActivityImportScheduleUrlBinding((ConstraintLayout) rootView, etSchoolUrl,
          ivTitleBg, ivToolbarBack, tvSchoolInfo, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
