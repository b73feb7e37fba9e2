/*
 * Wraps the layout R.layout.activity_black_friends_empty, whose root is its only bound view. Both
 * inflate overloads end in bind, which checks rootView for null and casts it to ConstraintLayout.
 * No child ids are looked up, so only the root's type can make binding fail.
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

public final class ActivityBlackFriendsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBlackFriendsEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_black_friends_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackFriendsEmptyBinding bind(@NonNull View rootView) {
    // A null root gets an explicit NullPointerException naming rootView, because no lookup runs
    // that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBlackFriendsEmptyBinding((ConstraintLayout) rootView);
  }
}
