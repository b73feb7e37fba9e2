/*
 * Binds the views of the activity_count_down_full_screen layout to typed public final fields, so
 * callers reach them without their own lookups. A caller either gives a LayoutInflater to one of
 * the inflate overloads, which build the view tree and pass its root to bind, or passes an already
 * inflated root straight to bind. bind looks up each required id in a fixed order and throws on
 * the first one it cannot find, so a binding only exists when every looked-up view was found.
 * getRoot returns the root, and contentLayout holds that same view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityCountDownFullScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in contentLayout
   * because both come from one cast of rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageButton changeBgBtn;

  @NonNull
  public final View contentBg;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final TextView detailTimeTv;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final Guideline guide;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton settingSplashBtn;

  @NonNull
  public final View titleBg;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final ImageButton widgetBtn;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private ActivityCountDownFullScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Space bottomSpace, @NonNull ImageButton changeBgBtn, @NonNull View contentBg,
      @NonNull TextView daysTv, @NonNull TextView detailTimeTv, @NonNull TextView eventNameTv,
      @NonNull Guideline guide, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageButton settingSplashBtn, @NonNull View titleBg, @NonNull SToolbar toolbar,
      @NonNull Space topSpace, @NonNull ImageButton widgetBtn) {
    this.rootLayout = rootLayout;
    this.bottomSpace = bottomSpace;
    this.changeBgBtn = changeBgBtn;
    this.contentBg = contentBg;
    this.daysTv = daysTv;
    this.detailTimeTv = detailTimeTv;
    this.eventNameTv = eventNameTv;
    this.guide = guide;
    this.contentLayout = contentLayout;
    this.settingSplashBtn = settingSplashBtn;
    this.titleBg = titleBg;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.widgetBtn = widgetBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCountDownFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; the single-argument overload above calls this with no parent
   * and no attaching.
   */
  @NonNull
  public static ActivityCountDownFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next step, while a non-null parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_count_down_full_screen, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountDownFullScreenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the first missing view for the
    // error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only finishing
    // the block returns a binding. Lookups run in field order, so if both daysTv and toolbar are
    // absent, the message names daysTv.
    missingId: {
      id = R.id.bottomSpace;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class fails the cast with a ClassCastException rather than the missing-view error.
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.changeBgBtn;
      ImageButton changeBgBtn = (ImageButton) rootView.findViewById(id);
      if (changeBgBtn == null) {
        break missingId;
      }

      id = R.id.contentBg;
      View contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.daysTv;
      TextView daysTv = (TextView) rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.detailTimeTv;
      TextView detailTimeTv = (TextView) rootView.findViewById(id);
      if (detailTimeTv == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      TextView eventNameTv = (TextView) rootView.findViewById(id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = (Guideline) rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so id keeps its previous value and no null check
      // is needed; a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.settingSplashBtn;
      ImageButton settingSplashBtn = (ImageButton) rootView.findViewById(id);
      if (settingSplashBtn == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.widgetBtn;
      ImageButton widgetBtn = (ImageButton) rootView.findViewById(id);
      if (widgetBtn == null) {
        break missingId;
      }

      return new ActivityCountDownFullScreenBinding((ConstraintLayout) rootView, bottomSpace,
          changeBgBtn, contentBg, daysTv, detailTimeTv, eventNameTv, guide, contentLayout,
          settingSplashBtn, titleBg, toolbar, topSpace, widgetBtn);
    }
    // getResourceName turns the saved id into its package:type/entry form so the message reads as
    // a name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
