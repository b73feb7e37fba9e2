/*
 * Binds the live-area layout, R.layout.activity_live_area, to typed references. inflate builds the
 * tree, bind finds seven required views by id, and the private constructor stores them with the
 * FrameLayout root. A missing view stops binding with a NullPointerException naming its resource,
 * so every public field of a built instance is non-null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityLiveAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView apartmentImg;

  @NonNull
  public final ImageView bedRoomImg;

  @NonNull
  public final ImageView buildingImg;

  /**
   * A ConstraintLayout Guideline is an invisible positioning aid. This reference serves for
   * reading or moving the guide rather than for showing content.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final TextView openTimeTv;

  @NonNull
  public final SToolbar toolBar;

  private ActivityLiveAreaBinding(@NonNull FrameLayout rootView, @NonNull ImageView apartmentImg,
      @NonNull ImageView bedRoomImg, @NonNull ImageView buildingImg, @NonNull Guideline line,
      @NonNull LoadingParentViewGroup loadingContent, @NonNull TextView openTimeTv,
      @NonNull SToolbar toolBar) {
    this.rootView = rootView;
    this.apartmentImg = apartmentImg;
    this.bedRoomImg = bedRoomImg;
    this.buildingImg = buildingImg;
    this.line = line;
    this.loadingContent = loadingContent;
    this.openTimeTv = openTimeTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is the separate
    // addView step that follows.
    View root = inflater.inflate(R.layout.activity_live_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAreaBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup records its id before searching, so a break leaves id on the view that was not
    // found. For example, if only the three images are present, id is left at R.id.line.
    missingId: {
      id = R.id.apartmentImg;
      ImageView apartmentImg = (ImageView) rootView.findViewById(id);
      if (apartmentImg == null) {
        break missingId;
      }

      id = R.id.bedRoomImg;
      ImageView bedRoomImg = (ImageView) rootView.findViewById(id);
      if (bedRoomImg == null) {
        break missingId;
      }

      id = R.id.buildingImg;
      ImageView buildingImg = (ImageView) rootView.findViewById(id);
      if (buildingImg == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = (Guideline) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      // The cast means a view with this id but another class throws ClassCastException rather than
      // the missing-id exception.
      LoadingParentViewGroup loadingContent = (LoadingParentViewGroup) rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.openTimeTv;
      TextView openTimeTv = (TextView) rootView.findViewById(id);
      if (openTimeTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolBar = (SToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups succeed.
      return new ActivityLiveAreaBinding((FrameLayout) rootView, apartmentImg, bedRoomImg,
          buildingImg, line, loadingContent, openTimeTv, toolBar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
