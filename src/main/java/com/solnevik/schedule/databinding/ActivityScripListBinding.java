/*
 * Gives typed access to the views of the scrip list screen layout. The inflate methods build the
 * view tree and hand its root to bind. bind looks up each required child by id and either builds
 * the binding or throws. Every field is final and set once in the private constructor, so a
 * binding always reflects the tree it was made from.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.views.StatusBarLayout;

public final class ActivityScripListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activitylayout;

  @NonNull
  public final StatusBarLayout barLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvScrip;

  @NonNull
  public final TextView tvNoMore;

  private ActivityScripListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitylayout, @NonNull StatusBarLayout barLayout,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvScrip, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.activitylayout = activitylayout;
    this.barLayout = barLayout;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvScrip = rvScrip;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScripListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, while parent
    // still supplies layout params. Attaching by hand afterwards keeps that root for bind, but
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scrip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScripListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup is needed here because the layout root itself serves as activitylayout, so that
      // field and getRoot() return the same object. A root of another type fails here with
      // ClassCastException.
      ConstraintLayout activitylayout = (ConstraintLayout) rootView;

      // Each lookup stores its id before searching, so a break leaves id naming the first absent
      // view. With ivBack and rvScrip both missing, only ivBack is reported.
      id = R.id.bar_layout;
      StatusBarLayout barLayout = rootView.findViewById(id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvScrip;
      RecyclerView rvScrip = rootView.findViewById(id);
      if (rvScrip == null) {
        break missingId;
      }

      id = R.id.tvNoMore;
      TextView tvNoMore = rootView.findViewById(id);
      if (tvNoMore == null) {
        break missingId;
      }

      return new ActivityScripListBinding((ConstraintLayout) rootView, activitylayout, barLayout,
          ivBack, refreshLayout, rvScrip, tvNoMore);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
