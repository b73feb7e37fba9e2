/*
 * Binds the five child views of the activity_privacy_setting layout, plus its ConstraintLayout
 * root, to typed final fields. The inflate overloads inflate the layout and hand the root to bind.
 * bind resolves each ID in order and either returns a fully populated instance or throws, naming
 * the first ID it could not find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;
import com.solnevik.schedule.widgets.SingleClickBuildingRecyclerView;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * Uses android.widget.Space, so the views under R.id.bottomSpace and R.id.topSpace must be that
   * class for the casts in bind to succeed.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final SingleClickBuildingRecyclerView rvSwitch;

  @NonNull
  public final Space topSpace;

  private ActivityPrivacySettingBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull CommonTitleView commonTitle,
      @NonNull SingleClickBuildingRecyclerView rvSwitch, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.commonTitle = commonTitle;
    this.rvSwitch = rvSwitch;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout root; attaching, when asked
    // for, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // On a missing view, control breaks out with id still holding the ID just searched; on success
    // it returns from inside the block.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitleView commonTitle = (CommonTitleView) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.rv_switch;
      // The found view must be a SingleClickBuildingRecyclerView or a subclass; any other class
      // makes this cast throw ClassCastException rather than the missing-ID error.
      SingleClickBuildingRecyclerView rvSwitch =
          (SingleClickBuildingRecyclerView) rootView.findViewById(id);
      if (rvSwitch == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      return new ActivityPrivacySettingBinding((ConstraintLayout) rootView, bg, bottomSpace,
          commonTitle, rvSwitch, topSpace);
    }
    // Used only after a break. If bg and bottomSpace exist but common_title does not, the message
    // names common_title, and rv_switch and topSpace are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
