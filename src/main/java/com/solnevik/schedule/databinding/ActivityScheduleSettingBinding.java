/*
 * Binds the activity_schedule_setting layout, which has a root ConstraintLayout and three required
 * children: two lists and a toolbar. The inflate overloads build the tree and pass it to bind,
 * which checks each ID in order and throws, naming the ID, at the first one absent.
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
import com.solnevik.schedule.widgets.SToolbar;

import me.simple.building.BuildingRecyclerView;

public final class ActivityScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A plain RecyclerView, distinct from rvSetting, which uses the library BuildingRecyclerView
   * subclass.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BuildingRecyclerView rvSetting;

  @NonNull
  public final SToolbar toolbar;

  private ActivityScheduleSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvList, @NonNull BuildingRecyclerView rvSetting,
      @NonNull SToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.rvSetting = rvSetting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleSettingBinding bind(@NonNull View rootView) {
    // The ID of the current lookup, kept so the failure message can name it.
    int id;
    // Example: a tree lacking rvSetting breaks here with id equal to R.id.rvSetting, and toolbar
    // is never looked up.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvSetting;
      // Casting to the library class means the layout must declare this exact type under
      // rvSetting, or a ClassCastException is thrown.
      BuildingRecyclerView rvSetting = (BuildingRecyclerView) rootView.findViewById(id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityScheduleSettingBinding((ConstraintLayout) rootView, rvList, rvSetting,
          toolbar);
    }
    // Resolves the saved ID into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
