/*
 * Binds the fragment_first_study_building layout: a ConstraintLayout root with two nested
 * ConstraintLayouts, four ImageViews, a RecyclerView, three TextViews and a ConstraintLayout
 * Group. inflate builds the tree, optionally attaches it and passes it to bind. bind resolves
 * eleven ids in field order and throws NullPointerException naming the first missing one.
 * constraintLayout alone is not looked up: it is the root itself, so that field and getRoot()
 * return the same object. All fields are final and fixed for the life of the binding.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class FragmentFirstStudyBuildingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the same object as rootView, so changes made through this field and through getRoot()
   * act on one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFirstBuildingInfo;

  @NonNull
  public final ImageView ivFirstBuildingRoof;

  @NonNull
  public final ImageView ivQuickStudy;

  /**
   * Unlike constraintLayout, this is resolved by id through findViewById and not taken from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootConslayout;

  @NonNull
  public final RecyclerView rvFirstBuilding;

  @NonNull
  public final TextView tvBuildingTitle;

  @NonNull
  public final TextView tvStudyingCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility changes that of every
   * view it references in the layout.
   */
  @NonNull
  public final Group viewGroup;

  private FragmentFirstStudyBuildingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivFirstBuildingInfo,
      @NonNull ImageView ivFirstBuildingRoof, @NonNull ImageView ivQuickStudy,
      @NonNull ConstraintLayout rootConslayout, @NonNull RecyclerView rvFirstBuilding,
      @NonNull TextView tvBuildingTitle, @NonNull TextView tvStudyingCount,
      @NonNull TextView tvTitle, @NonNull Group viewGroup) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivFirstBuildingInfo = ivFirstBuildingInfo;
    this.ivFirstBuildingRoof = ivFirstBuildingRoof;
    this.ivQuickStudy = ivQuickStudy;
    this.rootConslayout = rootConslayout;
    this.rvFirstBuilding = rvFirstBuilding;
    this.tvBuildingTitle = tvBuildingTitle;
    this.tvStudyingCount = tvStudyingCount;
    this.tvTitle = tvTitle;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstStudyBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes from the XML are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstStudyBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself, not parent.
    // Attaching is left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_first_study_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstStudyBuildingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // id is assigned before each lookup, so at any break it names the view that was just found
    // missing. For example, if cl_content and iv_back are present but iv_first_building_info is
    // not, the message names iv_first_building_info.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The root is cast directly, so if cl_content was
      // found but rootView is not a ConstraintLayout, this throws ClassCastException before the
      // remaining ten ids are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_first_building_info;
      ImageView ivFirstBuildingInfo = rootView.findViewById(id);
      if (ivFirstBuildingInfo == null) {
        break missingId;
      }

      id = R.id.iv_first_building_roof;
      ImageView ivFirstBuildingRoof = rootView.findViewById(id);
      if (ivFirstBuildingRoof == null) {
        break missingId;
      }

      id = R.id.iv_quick_study;
      ImageView ivQuickStudy = rootView.findViewById(id);
      if (ivQuickStudy == null) {
        break missingId;
      }

      id = R.id.root_conslayout;
      ConstraintLayout rootConslayout = rootView.findViewById(id);
      if (rootConslayout == null) {
        break missingId;
      }

      id = R.id.rv_first_building;
      RecyclerView rvFirstBuilding = rootView.findViewById(id);
      if (rvFirstBuilding == null) {
        break missingId;
      }

      id = R.id.tv_building_title;
      TextView tvBuildingTitle = rootView.findViewById(id);
      if (tvBuildingTitle == null) {
        break missingId;
      }

      id = R.id.tv_studying_count;
      TextView tvStudyingCount = rootView.findViewById(id);
      if (tvStudyingCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_group;
      Group viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field. This can no longer fail,
      // because the same cast has already succeeded above.
      return new FragmentFirstStudyBuildingBinding((ConstraintLayout) rootView, clContent,
          constraintLayout, ivBack, ivFirstBuildingInfo, ivFirstBuildingRoof, ivQuickStudy,
          rootConslayout, rvFirstBuilding, tvBuildingTitle, tvStudyingCount, tvTitle, viewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
