/*
 * Binds R.layout.activity_call_friend, rooted at a LinearLayout, to typed references, one of which
 * is itself a binding. bind looks up eight ids. For toolbar, it finds the view, passes it to
 * LayoutToolbarSpecialBinding.bind, and stores that call's result instead of the raw view. A null
 * from any lookup here ends in a NullPointerException naming the missing resource; otherwise the
 * constructor stores all references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ActivityCallFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View recordLine;

  @NonNull
  public final RecyclerView recordRecy;

  @NonNull
  public final TextView recordTv;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final ConstraintLayout stateWrapper;

  /**
   * Holds the nested binding built from the toolbar view, not a View.
   */
  @NonNull
  public final LayoutToolbarSpecialBinding toolbar;

  @NonNull
  public final Space topSpace;

  private ActivityCallFriendBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View recordLine, @NonNull RecyclerView recordRecy, @NonNull TextView recordTv,
      @NonNull TextView ruleTv, @NonNull ConstraintLayout stateWrapper,
      @NonNull LayoutToolbarSpecialBinding toolbar, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.divider = divider;
    this.recordLine = recordLine;
    this.recordRecy = recordRecy;
    this.recordTv = recordTv;
    this.ruleTv = ruleTv;
    this.stateWrapper = stateWrapper;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent, if any, supply layout params; attaching is a separate step
    // below.
    View root = inflater.inflate(R.layout.activity_call_friend, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallFriendBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recordLine;
      View recordLine = rootView.findViewById(id);
      if (recordLine == null) {
        break missingId;
      }

      id = R.id.recordRecy;
      RecyclerView recordRecy = rootView.findViewById(id);
      if (recordRecy == null) {
        break missingId;
      }

      id = R.id.recordTv;
      TextView recordTv = rootView.findViewById(id);
      if (recordTv == null) {
        break missingId;
      }

      id = R.id.ruleTv;
      TextView ruleTv = rootView.findViewById(id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.stateWrapper;
      ConstraintLayout stateWrapper = rootView.findViewById(id);
      if (stateWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because only the nested binding needs a concrete type; a null
      // result breaks out like any other id.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs between lookups: if this call throws, the topSpace check never happens.
      LayoutToolbarSpecialBinding binding_toolbar = LayoutToolbarSpecialBinding.bind(toolbar);

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Cast to LinearLayout; the nested binding, not the toolbar view, goes into the constructor.
      return new ActivityCallFriendBinding((LinearLayout) rootView, divider, recordLine,
          recordRecy, recordTv, ruleTv, stateWrapper, binding_toolbar, topSpace);
    }
    // Example: if recordTv is absent, divider, recordLine and recordRecy pass, id becomes
    // R.id.recordTv and the message names it; toolbar is never inspected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
