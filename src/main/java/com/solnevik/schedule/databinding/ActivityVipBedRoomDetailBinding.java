/*
 * Holds typed references to a layout with a RecyclerView, a background image, a loading container
 * and a toolbar under a ConstraintLayout root. inflate loads the layout and hands its root to
 * bind. bind resolves the children by ID in the order bedList, bgImage, loadingContent, toolBar.
 * It throws a NullPointerException naming the first child it cannot find, so a holder exists only
 * when all of them are present.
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

public final class ActivityVipBedRoomDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bedList;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  /**
   * Not looked up: bind casts the root itself to fill this field, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SToolbar toolBar;

  private ActivityVipBedRoomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bedList, @NonNull ImageView bgImage,
      @NonNull LoadingParentViewGroup loadingContent, @NonNull ConstraintLayout mainLayout,
      @NonNull SToolbar toolBar) {
    this.rootView = rootView;
    this.bedList = bedList;
    this.bgImage = bgImage;
    this.loadingContent = loadingContent;
    this.mainLayout = mainLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBedRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's own root.
    // Attaching happens by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_bed_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBedRoomDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves behind exactly the one
    // that returned null.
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

      // This unchecked cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout, before toolBar is looked up.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.toolBar;
      SToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityVipBedRoomDetailBinding((ConstraintLayout) rootView, bedList, bgImage,
          loadingContent, mainLayout, toolBar);
    }
    // The message carries the package-qualified name of the failing ID. For example, if bedList
    // was found but bgImage was not, it reads "Missing required view with ID:
    // com.solnevik.schedule:id/bgImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
