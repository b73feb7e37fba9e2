/*
 * Binds the six child views of the all-schedule layout to typed fields and exposes its
 * ConstraintLayout root. Both inflate methods funnel into bind, which checks each id in turn and
 * throws on the first one it cannot find. Building the holder only after every lookup succeeds
 * means no field is ever null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityAllScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper; it is still required here, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView ivAdd;

  /**
   * A nested ConstraintLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout outConstraint;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final ImageView vipFlagImage;

  private ActivityAllScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull ImageView ivAdd, @NonNull ConstraintLayout outConstraint,
      @NonNull RecyclerView recycler, @NonNull SToolbar toolbar, @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.guide = guide;
    this.ivAdd = ivAdd;
    this.outConstraint = outConstraint;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.vipFlagImage = vipFlagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens in the addView below, so bind
    // always gets this layout's root.
    View root = inflater.inflate(R.layout.activity_all_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllScheduleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order from guide to vipFlagImage, and the first null jumps past
    // the constructor call to the error path.
    missingId: {
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.outConstraint;
      ConstraintLayout outConstraint = rootView.findViewById(id);
      if (outConstraint == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vipFlagImage;
      ImageView vipFlagImage = rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAllScheduleBinding((ConstraintLayout) rootView, guide, ivAdd,
          outConstraint, recycler, toolbar, vipFlagImage);
    }
    // The reported name comes from whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
