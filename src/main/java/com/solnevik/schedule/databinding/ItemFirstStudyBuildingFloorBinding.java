/*
 * Gives typed access to the views of the item_first_study_building_floor layout, so callers skip
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. Callers that
 * already hold an inflated tree call bind directly. bind checks each required child by ID and
 * returns a binding whose fields never change afterwards. The root must be a ConstraintLayout, and
 * containerLayout is that same root object, not a child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemFirstStudyBuildingFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView firstBuildingFloorList;

  @NonNull
  public final TextView floorNum;

  /**
   * Private, so bind is the only caller and every field it passes has already been checked for
   * null.
   */
  private ItemFirstStudyBuildingFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout containerLayout,
      @NonNull RecyclerView firstBuildingFloorList, @NonNull TextView floorNum) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.containerLayout = containerLayout;
    this.firstBuildingFloorList = firstBuildingFloorList;
    this.floorNum = floorNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstStudyBuildingFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstStudyBuildingFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root rather than
    // parent; parent, when given, only supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_first_study_building_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstStudyBuildingFloorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last ID tried, so a break from any check leaves it naming the missing view;
    // lookups run in field order and only the first missing one is reported.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Needs no lookup, since it is the root itself; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.rv_first_building_floor;
      RecyclerView firstBuildingFloorList = rootView.findViewById(id);
      if (firstBuildingFloorList == null) {
        break missingId;
      }

      id = R.id.tv_floor_num;
      TextView floorNum = rootView.findViewById(id);
      if (floorNum == null) {
        break missingId;
      }

      return new ItemFirstStudyBuildingFloorBinding((ConstraintLayout) rootView, backgroundImage,
          containerLayout, firstBuildingFloorList, floorNum);
    }
    // getResourceName returns package:type/entry, so a missing floor number view gives a message
    // ending in ":id/tv_floor_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
