/*
 * Exposes the nine child views of the activity_public_bedrooms layout as typed final fields, with
 * the ConstraintLayout root kept privately and returned by getRoot. Both inflate overloads inflate
 * the layout and delegate to bind, which can also be called on a tree that was inflated elsewhere.
 * bind looks up every ID in a fixed order and creates the instance only when all of them resolve;
 * the first ID that is missing is reported in a NullPointerException.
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
import com.solnevik.schedule.widgets.LoadingParentViewGroup;

public final class ActivityPublicBedroomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under R.id.background among the root's descendants, held separately
   * from rootView, which is the layout's top view.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView downFloorImg;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarSure;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final ImageView rank;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final ImageView upFloorImg;

  /**
   * Private; bind is the only caller, and only after every lookup succeeded, so each field is
   * non-null for the life of the object.
   */
  private ActivityPublicBedroomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ImageView bg,
      @NonNull ImageView downFloorImg, @NonNull ImageView ivToolbarBack,
      @NonNull ImageView ivToolbarSure, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull ImageView rank, @NonNull RecyclerView roomList, @NonNull ImageView upFloorImg) {
    this.rootView = rootView;
    this.background = background;
    this.bg = bg;
    this.downFloorImg = downFloorImg;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarSure = ivToolbarSure;
    this.loadingContent = loadingContent;
    this.rank = rank;
    this.roomList = roomList;
    this.upFloorImg = upFloorImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicBedroomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicBedroomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root even when attachToParent
    // is true; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_public_bedrooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicBedroomsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every failed lookup breaks out with id set to the ID that was just searched, and success
    // returns inside the block, so the code after it handles only missing views.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = (ConstraintLayout) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.downFloorImg;
      ImageView downFloorImg = (ImageView) rootView.findViewById(id);
      if (downFloorImg == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = (ImageView) rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView ivToolbarSure = (ImageView) rootView.findViewById(id);
      if (ivToolbarSure == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      // Throws ClassCastException instead of the missing-ID error if R.id.loadingContent refers to
      // a view that is not a LoadingParentViewGroup.
      LoadingParentViewGroup loadingContent = (LoadingParentViewGroup) rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.rank;
      ImageView rank = (ImageView) rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.roomList;
      RecyclerView roomList = (RecyclerView) rootView.findViewById(id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.upFloorImg;
      ImageView upFloorImg = (ImageView) rootView.findViewById(id);
      if (upFloorImg == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws even after all nine
      // children were found.
      return new ActivityPublicBedroomsBinding((ConstraintLayout) rootView, background, bg,
          downFloorImg, ivToolbarBack, ivToolbarSure, loadingContent, rank, roomList, upFloorImg);
    }
    // Only reached after a break. With background, bg and downFloorImg present but ivToolbarBack
    // absent, the message names ivToolbarBack in package:type/entry form, and the views after it
    // are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
