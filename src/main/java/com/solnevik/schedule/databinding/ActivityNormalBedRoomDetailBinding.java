/*
 * Binds the views of the activity_normal_bed_room_detail layout, whose root is a ConstraintLayout,
 * to final fields. inflate creates the layout and passes its root to bind. bind finds each
 * required child by id, throws on the first one missing, and otherwise builds the binding through
 * the private constructor. The container field is not looked up: it is the root view itself, so
 * container and getRoot() return the same object.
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
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityNormalBedRoomDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bedList;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  /**
   * The same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SToolbar toolBar;

  private ActivityNormalBedRoomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bedList, @NonNull ImageView bgImage,
      @NonNull LoadingParentViewGroup loadingContent, @NonNull ConstraintLayout container,
      @NonNull SToolbar toolBar) {
    this.rootView = rootView;
    this.bedList = bedList;
    this.bgImage = bgImage;
    this.loadingContent = loadingContent;
    this.container = container;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here, the inflater returns the layout root. Any requested attach
    // happens next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_normal_bed_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalBedRoomDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break jumps to the throw below with id naming the missing view. Since container needs no
    // lookup, id is never set for it, and a missing-view failure cannot occur at that step.
    missingId: {
      id = R.id.bedList;
      RecyclerView bedList = rootView.findViewById(id);
      if (bedList == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      // There is no id assignment or null check here because the root is cast directly. A root
      // that is not a ConstraintLayout throws ClassCastException at this point, before toolBar is
      // looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The first argument and container are the same cast root view.
      return new ActivityNormalBedRoomDetailBinding((ConstraintLayout) rootView, bedList, bgImage,
          loadingContent, container, toolBar);
    }
    // Builds the message from the full resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
