/*
 * Binds the study permission-setting screen's layout, activity_study_permission_setting: inflate
 * builds the view tree and bind pulls out its title view and RecyclerView, keeping the
 * ConstraintLayout root for getRoot. Both children are required, so bind either returns a full
 * binding or throws.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

/**
 * 学习 权限设置
 *
 */
public final class ActivityStudyPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvView;

  @NonNull
  public final RecyclerView rvList;

  private ActivityStudyPermissionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ctvView = ctvView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches only below, when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_study_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPermissionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // If ctv_view is present but rv_list is not, id is R.id.rv_list at the break and the exception
    // names that id.
    missingId: {
      id = R.id.ctv_view;
      CommonTitleView ctvView = rootView.findViewById(id);
      if (ctvView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Casting the root means a root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view error.
      return new ActivityStudyPermissionSettingBinding((ConstraintLayout) rootView, ctvView, rvList
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
