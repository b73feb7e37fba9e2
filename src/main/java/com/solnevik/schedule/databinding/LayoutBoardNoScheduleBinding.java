/*
 * Binds three views of layout_board_no_schedule after inflating them into a caller-supplied
 * parent: a Space, a TextView and an ImageView. The parent becomes the root, and bind fails at the
 * first missing id with that id's resource name.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutBoardNoScheduleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field is android.widget.Space, while the has-schedule binding uses
   * androidx.legacy.widget.Space. The view at this id must be this class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Space noClassBottomSpace;

  @NonNull
  public final TextView noClassDescTv;

  @NonNull
  public final ImageView noClassImage;

  private LayoutBoardNoScheduleBinding(@NonNull View rootView, @NonNull Space noClassBottomSpace,
      @NonNull TextView noClassDescTv, @NonNull ImageView noClassImage) {
    this.rootView = rootView;
    this.noClassBottomSpace = noClassBottomSpace;
    this.noClassDescTv = noClassDescTv;
    this.noClassImage = noClassImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardNoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This rejects null before inflating, since parent both receives the views and becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.layout_board_no_schedule, parent);
    // bind receives the parent, so lookups cover the whole parent subtree, not only the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static LayoutBoardNoScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noClassBottomSpace;
      Space noClassBottomSpace = rootView.findViewById(id);
      if (noClassBottomSpace == null) {
        break missingId;
      }

      id = R.id.noClassDescTv;
      TextView noClassDescTv = rootView.findViewById(id);
      if (noClassDescTv == null) {
        break missingId;
      }

      id = R.id.noClassImage;
      ImageView noClassImage = rootView.findViewById(id);
      if (noClassImage == null) {
        break missingId;
      }

      // All three views were found; the constructor only stores the references.
      return new LayoutBoardNoScheduleBinding(rootView, noClassBottomSpace, noClassDescTv,
          noClassImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
