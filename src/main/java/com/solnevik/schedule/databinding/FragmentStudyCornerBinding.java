/*
 * Binds the fragment_study_corner layout to six typed child fields: a plain View, a
 * FeedsRecyclerView, an ImageView, a LinearLayout, a SmartRefreshLayout and a TextView. The root
 * is a ConstraintLayout. Both inflate overloads pass the inflated root to bind. bind looks the
 * children up in a fixed order and calls the private constructor only when every one is found.
 * Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FeedsRecyclerView;

public final class FragmentStudyCornerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class under the bg ID is accepted without a cast failure.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final FeedsRecyclerView feedsList;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  private FragmentStudyCornerBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull FeedsRecyclerView feedsList, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.feedsList = feedsList;
    this.ivAdd = ivAdd;
    this.llList = llList;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyCornerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_study_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyCornerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the ID that was not found. Later lookups are
    // skipped.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.feedsList;
      // The result is cast to FeedsRecyclerView, so a view of any other class under feedsList
      // throws ClassCastException rather than breaking out.
      FeedsRecyclerView feedsList = rootView.findViewById(id);
      if (feedsList == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. Casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new FragmentStudyCornerBinding((ConstraintLayout) rootView, bg, feedsList, ivAdd,
          llList, refreshLayout, titleTv);
    }
    // Example: bg, feedsList and ivAdd are found but ll_list is absent. id holds R.id.ll_list, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
