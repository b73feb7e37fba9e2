/*
 * Binds eight required views of the sleeping layout, among them a sleep view, a slide area with
 * its tip text and a toolbar, to public final fields under a ConstraintLayout root. Both inflate
 * overloads inflate the layout and pass the result to bind. bind resolves the ids in a fixed order
 * and either returns a complete binding or throws an error naming the first missing id. Instances
 * cannot be created any other way.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.dress.SleepStoreDressView;
import com.solnevik.schedule.widgets.sleep.ScrollEndStateView;

public final class ActivitySleepingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final SleepStoreDressView sleepView;

  @NonNull
  public final RelativeLayout slideLayout;

  @NonNull
  public final TextView slideTipsTv;

  @NonNull
  public final ScrollEndStateView slideView;

  @NonNull
  public final SToolbar toolBar;

  @NonNull
  public final FrameLayout topViewContainer;

  /**
   * Called only once bind has found all eight views, so every field is set and non-null.
   */
  private ActivitySleepingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull SleepStoreDressView sleepView, @NonNull RelativeLayout slideLayout,
      @NonNull TextView slideTipsTv, @NonNull ScrollEndStateView slideView,
      @NonNull SToolbar toolBar, @NonNull FrameLayout topViewContainer) {
    this.rootView = rootView;
    this.image = image;
    this.loadingContent = loadingContent;
    this.sleepView = sleepView;
    this.slideLayout = slideLayout;
    this.slideTipsTv = slideTipsTv;
    this.slideView = slideView;
    this.toolBar = toolBar;
    this.topViewContainer = topViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is returned without a parent; the caller is responsible for attaching getRoot.
   */
  @NonNull
  public static ActivitySleepingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which is the tree bind searches.
    View root = inflater.inflate(R.layout.activity_sleeping, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break from this block skips the constructor and falls through to the error path, leaving
    // id at the failed lookup.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      // The expected class is LoadingParentViewGroup; a view of another class with this id raises
      // a ClassCastException here, not the missing-view error.
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.sleepView;
      SleepStoreDressView sleepView = rootView.findViewById(id);
      if (sleepView == null) {
        break missingId;
      }

      id = R.id.slideLayout;
      RelativeLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.slideTipsTv;
      TextView slideTipsTv = rootView.findViewById(id);
      if (slideTipsTv == null) {
        break missingId;
      }

      id = R.id.slideView;
      // As with the other custom views here, a mismatched class fails at this assignment rather
      // than on the null check.
      ScrollEndStateView slideView = rootView.findViewById(id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topViewContainer;
      FrameLayout topViewContainer = rootView.findViewById(id);
      if (topViewContainer == null) {
        break missingId;
      }

      // Succeeds only if the root is a ConstraintLayout; any other root fails with a
      // ClassCastException after all lookups pass.
      return new ActivitySleepingBinding((ConstraintLayout) rootView, image, loadingContent,
          sleepView, slideLayout, slideTipsTv, slideView, toolBar, topViewContainer);
    }
    // id holds the lookup that failed, so the message names the first absent view, e.g.
    // com.solnevik.schedule:id/slideView.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks any of these ids surfaces only at runtime
    // when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
