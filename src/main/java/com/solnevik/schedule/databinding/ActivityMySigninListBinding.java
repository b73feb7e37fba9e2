/*
 * Binds the activity_my_signin_list layout, whose root ConstraintLayout is also exposed as
 * contentLayout, alongside two text views, a toolbar, a space and a ViewPager2. Both inflate
 * overloads end in bind. bind takes contentLayout straight from the root and finds the other five
 * views by id before constructing the binding.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityMySigninListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private rootView returned by getRoot; it is not a separate
   * child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView signCompleteTv;

  @NonNull
  public final TextView signDoingTv;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMySigninListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView signCompleteTv,
      @NonNull TextView signDoingTv, @NonNull SToolbar toolbar, @NonNull Space topSpace,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.signCompleteTv = signCompleteTv;
    this.signDoingTv = signDoingTv;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySigninListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySigninListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the root is added to the parent by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_signin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySigninListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // Taken from the root with a cast rather than a lookup, so it can never trigger the
      // missing-view path. A root that is not a ConstraintLayout throws ClassCastException here,
      // before id is ever set.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.signCompleteTv;
      TextView signCompleteTv = rootView.findViewById(id);
      if (signCompleteTv == null) {
        break missingId;
      }

      id = R.id.signDoingTv;
      TextView signDoingTv = rootView.findViewById(id);
      if (signDoingTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so both fields hold the same
      // instance.
      return new ActivityMySigninListBinding((ConstraintLayout) rootView, contentLayout,
          signCompleteTv, signDoingTv, toolbar, topSpace, viewPager);
    }
    // id is always assigned by this point, since every break follows a lookup. The message names
    // the first of the five looked-up views that was absent, for example
    // "com.solnevik.schedule:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
