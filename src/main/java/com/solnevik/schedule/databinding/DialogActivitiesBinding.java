/*
 * Gives typed access to an activities dialog layout: a close image, a list, a top image, and the
 * ConstraintLayout root exposed twice. The inflate overloads feed bind, which checks the three
 * children in order and throws on the first one missing.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Identical to rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A RecyclerView found by id; bind does not set an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvActivitiesList;

  @NonNull
  public final ImageView top;

  private DialogActivitiesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvActivitiesList,
      @NonNull ImageView top) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.root = root;
    this.rvActivitiesList = rvActivitiesList;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the inflated view itself is what gets bound.
    View root = inflater.inflate(R.layout.dialog_activities, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // The cast runs between the closeIv and rv_activities_list checks, so a root of the wrong
      // type fails before those later ids are tested.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_activities_list;
      RecyclerView rvActivitiesList = rootView.findViewById(id);
      if (rvActivitiesList == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new DialogActivitiesBinding((ConstraintLayout) rootView, closeIv, root,
          rvActivitiesList, top);
    }
    // id holds the lookup that failed. With rv_activities_list and top both missing, the message
    // names rv_activities_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
