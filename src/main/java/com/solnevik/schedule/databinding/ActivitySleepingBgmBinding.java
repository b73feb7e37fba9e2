/*
 * Binds the views of the sleeping background music layout: a list, a guideline, a loading
 * container, a timer text and a toolbar. The root ConstraintLayout is also exposed as
 * parentLayout. bind checks the five ids, takes parentLayout directly from the root, and builds
 * the object only if every lookup succeeds; otherwise it throws an error naming the absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivitySleepingBgmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bgmList;

  /**
   * Must be a ConstraintLayout Guideline under this id; another class fails with a
   * ClassCastException during bind.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final FrameLayout loadingContent;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final SToolbar toolBar;

  private ActivitySleepingBgmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bgmList, @NonNull Guideline guideLine,
      @NonNull FrameLayout loadingContent, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView timerTv, @NonNull SToolbar toolBar) {
    this.rootView = rootView;
    this.bgmList = bgmList;
    this.guideLine = guideLine;
    this.loadingContent = loadingContent;
    this.parentLayout = parentLayout;
    this.timerTv = timerTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepingBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepingBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_sleeping_bgm, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepingBgmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgmList;
      RecyclerView bgmList = rootView.findViewById(id);
      if (bgmList == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      FrameLayout loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a bound view.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // parentLayout needs no lookup, so it can never be the reported missing view; checking
      // resumes with the timer text.
      id = R.id.timerTv;
      TextView timerTv = rootView.findViewById(id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView and parentLayout are the same object, so getRoot and parentLayout return one
      // view.
      return new ActivitySleepingBgmBinding((ConstraintLayout) rootView, bgmList, guideLine,
          loadingContent, parentLayout, timerTv, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id set to the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
