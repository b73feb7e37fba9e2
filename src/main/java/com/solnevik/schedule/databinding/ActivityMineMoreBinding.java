/*
 * Binds the activity_mine_more layout, holding its title view and menu list as typed fields. Both
 * inflate overloads delegate to bind, which looks up the two views under the root and builds the
 * binding only if both exist; otherwise it throws with the name of the id that failed.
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
import com.solnevik.schedule.widgets.CommonTitleView;
import com.solnevik.schedule.widgets.SingleClickBuildingRecyclerView;

public final class ActivityMineMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final SingleClickBuildingRecyclerView rvMenu;

  private ActivityMineMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitle, @NonNull SingleClickBuildingRecyclerView rvMenu) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout parameters. Attaching
    // happens separately below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.common_title;
      CommonTitleView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      // findViewById's result is cast to the declared local type, so a view with this id of
      // another class throws ClassCastException here instead of breaking out.
      SingleClickBuildingRecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // rather than in the lookups above.
      return new ActivityMineMoreBinding((ConstraintLayout) rootView, commonTitle, rvMenu);
    }
    // The name comes from the last id tried, so a missing rv_menu reports
    // "com.solnevik.schedule:id/rv_menu" even though common_title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
