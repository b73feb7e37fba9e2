/*
 * Gives typed access to the activity_todo_list layout: a FragmentContainerView and an SToolbar
 * beneath a ConstraintLayout root. Either inflate overload leads to bind, which finds both ids and
 * returns an instance, or throws naming the missing one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityTodoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final SToolbar ctvTitle;

  private ActivityTodoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerView, @NonNull SToolbar ctvTitle) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.ctvTitle = ctvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added by hand when requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoListBinding bind(@NonNull View rootView) {
    int id;
    // containerView is searched first; if it is missing, ctv_title is never looked up and the
    // error names containerView.
    missingId: {
      id = R.id.containerView;
      FragmentContainerView containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      SToolbar ctvTitle = rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another class throws ClassCastException
      // here.
      return new ActivityTodoListBinding((ConstraintLayout) rootView, containerView, ctvTitle);
    }
    // The int id becomes a readable resource name for the message before the NullPointerException
    // is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
