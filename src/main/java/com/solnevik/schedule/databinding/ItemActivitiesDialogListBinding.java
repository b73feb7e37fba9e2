/*
 * Binds the item_activities_dialog_list layout, whose root is a ConstraintLayout, to one image
 * view and two text views. inflate creates the tree and passes its root to bind. bind resolves all
 * three children, in field order, before building the holder, so every field is set from one
 * successful pass.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * item layout for [item_activities_dialog_list].
 * item引用布局[item_activities_dialog_list]的ViewBinding定义
 */
public final class ItemActivitiesDialogListBinding implements ViewBinding {
  /**
   * The inflated or supplied root, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * [item_activities_dialog_list]对应id为[iv_activity_image]的view.
   */
  @NonNull
  public final ImageView ivActivityImage;

  /**
   * [item_activities_dialog_list]对应id为[stateTv]的view.
   */
  @NonNull
  public final TextView stateTv;

  /**
   * [item_activities_dialog_list]对应id为[timeTv]的view.
   */
  @NonNull
  public final TextView timeTv;

  private ItemActivitiesDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivityImage, @NonNull TextView stateTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.ivActivityImage = ivActivityImage;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent only sets the root's layout params, because attachToRoot is false. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemActivitiesDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activities_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesDialogListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error after the block can report exactly which
    // child failed.
    int id;
    missingId: {
      // Checked first. If it is missing, stateTv and timeTv are not looked up at all.
      id = R.id.iv_activity_image;
      ImageView ivActivityImage = rootView.findViewById(id);
      if (ivActivityImage == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new ItemActivitiesDialogListBinding((ConstraintLayout) rootView, ivActivityImage,
          stateTv, timeTv);
    }
    // Only reachable through a break. The numeric id is converted to its full resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
