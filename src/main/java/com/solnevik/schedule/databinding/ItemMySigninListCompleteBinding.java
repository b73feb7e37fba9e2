/*
 * Binds the item_my_signin_list_complete layout, whose root is an AllScheduleSwipMenuLayout, to
 * typed public fields. inflate passes the inflated root to bind, which looks up seven child views
 * by id in order. The first one missing ends bind in a NullPointerException naming its id.
 * swipeLayout is the root itself rather than a looked-up child, so it and getRoot return the same
 * object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout;

public final class ItemMySigninListCompleteBinding implements ViewBinding {
  @NonNull
  private final AllScheduleSwipMenuLayout rootView;

  /**
   * Typed as RelativeLayout, so bind's assignment only type-checks if the view found under this id
   * is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final ImageView completeFlagImage;

  @NonNull
  public final ImageView officialFlag;

  @NonNull
  public final ImageView signCoverImage;

  @NonNull
  public final TextView signInNameTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final AllScheduleSwipMenuLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so only bind creates instances, after every view has been found; rootView and
   * swipeLayout are the same object.
   */
  private ItemMySigninListCompleteBinding(@NonNull AllScheduleSwipMenuLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull ImageView completeFlagImage,
      @NonNull ImageView officialFlag, @NonNull ImageView signCoverImage,
      @NonNull TextView signInNameTv, @NonNull TextView startTimeTv,
      @NonNull AllScheduleSwipMenuLayout swipeLayout, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.completeFlagImage = completeFlagImage;
    this.officialFlag = officialFlag;
    this.signCoverImage = signCoverImage;
    this.signInNameTv = signInNameTv;
    this.startTimeTv = startTimeTv;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public AllScheduleSwipMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySigninListCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. Attaching is done by the explicit
   * addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemMySigninListCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_signin_list_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySigninListCompleteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bgLayout;
      RelativeLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.completeFlagImage;
      ImageView completeFlagImage = rootView.findViewById(id);
      if (completeFlagImage == null) {
        break missingId;
      }

      id = R.id.officialFlag;
      ImageView officialFlag = rootView.findViewById(id);
      if (officialFlag == null) {
        break missingId;
      }

      id = R.id.signCoverImage;
      ImageView signCoverImage = rootView.findViewById(id);
      if (signCoverImage == null) {
        break missingId;
      }

      id = R.id.signInNameTv;
      TextView signInNameTv = rootView.findViewById(id);
      if (signInNameTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so a root of another type throws
      // ClassCastException here rather than reporting a missing id.
      AllScheduleSwipMenuLayout swipeLayout = (AllScheduleSwipMenuLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // Every child argument is non-null here, since each null check above would have broken out
      // first.
      return new ItemMySigninListCompleteBinding((AllScheduleSwipMenuLayout) rootView, bgLayout,
          completeFlagImage, officialFlag, signCoverImage, signInNameTv, startTimeTv, swipeLayout,
          tvDelete);
    }
    // Example: when bgLayout, the first lookup, is missing, id is R.id.bgLayout and the message
    // ends with "id/bgLayout"; no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
