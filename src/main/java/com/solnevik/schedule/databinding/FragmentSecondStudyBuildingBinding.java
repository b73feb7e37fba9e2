/*
 * Wraps the inflated fragment_second_study_building layout and keeps direct references to its
 * views, so callers need no repeated lookups. Both inflate overloads inflate the layout and pass
 * the result to bind. bind looks up ten child IDs in a fixed order and calls the private
 * constructor only when every one is found, so a partly filled object is never returned. The root
 * must be a ConstraintLayout; getRoot returns it, and so does the public rootView_ field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class FragmentSecondStudyBuildingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuickStudy;

  @NonNull
  public final ImageView ivSecondBuildingInfo;

  @NonNull
  public final ImageView ivSecondBuildingRoof;

  /**
   * Unlike rootView_, this field is filled by an ID lookup of root_conslayout, so it is a child
   * found under the root and bind fails if it is absent.
   */
  @NonNull
  public final ConstraintLayout rootConslayout;

  @NonNull
  public final RecyclerView rvSecondBuilding;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TextView tvBuildingTitle;

  @NonNull
  public final TextView tvStudyingCount;

  @NonNull
  public final TextView tvTitle;

  private FragmentSecondStudyBuildingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuickStudy, @NonNull ImageView ivSecondBuildingInfo,
      @NonNull ImageView ivSecondBuildingRoof, @NonNull ConstraintLayout rootConslayout,
      @NonNull RecyclerView rvSecondBuilding, @NonNull ConstraintLayout rootView_,
      @NonNull TextView tvBuildingTitle, @NonNull TextView tvStudyingCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivQuickStudy = ivQuickStudy;
    this.ivSecondBuildingInfo = ivSecondBuildingInfo;
    this.ivSecondBuildingRoof = ivSecondBuildingRoof;
    this.rootConslayout = rootConslayout;
    this.rvSecondBuilding = rvSecondBuilding;
    this.rootView_ = rootView_;
    this.tvBuildingTitle = tvBuildingTitle;
    this.tvStudyingCount = tvStudyingCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondStudyBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondStudyBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the addView
    // call below does any attaching. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_second_study_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondStudyBuildingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the first ID that was not found. Later lookups are skipped.
    missingId: {
      id = R.id.cl_content;
      // findViewById searches rootView itself and its descendants. The result is cast to the
      // variable's type, so a view of another class under this ID throws ClassCastException.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_quick_study;
      ImageView ivQuickStudy = rootView.findViewById(id);
      if (ivQuickStudy == null) {
        break missingId;
      }

      id = R.id.iv_second_building_info;
      ImageView ivSecondBuildingInfo = rootView.findViewById(id);
      if (ivSecondBuildingInfo == null) {
        break missingId;
      }

      id = R.id.iv_second_building_roof;
      ImageView ivSecondBuildingRoof = rootView.findViewById(id);
      if (ivSecondBuildingRoof == null) {
        break missingId;
      }

      id = R.id.root_conslayout;
      ConstraintLayout rootConslayout = rootView.findViewById(id);
      if (rootConslayout == null) {
        break missingId;
      }

      id = R.id.rv_second_building;
      RecyclerView rvSecondBuilding = rootView.findViewById(id);
      if (rvSecondBuilding == null) {
        break missingId;
      }

      // The root itself becomes rootView_. This cast runs before tv_building_title is looked up,
      // so a root that is not a ConstraintLayout throws ClassCastException even if later IDs are
      // missing.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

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

      // Reached only when all ten lookups returned non-null. The second cast of rootView yields
      // the same object as rootView2.
      return new FragmentSecondStudyBuildingBinding((ConstraintLayout) rootView, clContent, ivBack,
          ivQuickStudy, ivSecondBuildingInfo, ivSecondBuildingRoof, rootConslayout, rvSecondBuilding,
          rootView2, tvBuildingTitle, tvStudyingCount, tvTitle);
    }
    // Example: cl_content is found but iv_back is absent. id still holds R.id.iv_back, and the
    // exception message ends with its name in the package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
