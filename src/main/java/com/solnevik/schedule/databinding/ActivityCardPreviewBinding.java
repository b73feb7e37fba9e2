/*
 * Wraps the activity_card_preview layout in typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up nine child views by id and hands them, with the root,
 * to the private constructor. getRoot returns that root. Every instance comes out of bind, so each
 * public field refers to a view that was actually found. After construction the fields never
 * change.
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
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;

public final class ActivityCardPreviewBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot. bind stores the view it was handed here, after
   * casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bottomBgView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView editCardTv;

  @NonNull
  public final ViewPager2 listView;

  @NonNull
  public final ImageView moreOptionImg;

  @NonNull
  public final TextView resetCardTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private ActivityCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull View bottomBgView, @NonNull View divider,
      @NonNull TextView editCardTv, @NonNull ViewPager2 listView, @NonNull ImageView moreOptionImg,
      @NonNull TextView resetCardTv, @NonNull TextView titleTv, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bottomBgView = bottomBgView;
    this.divider = divider;
    this.editCardTv = editCardTv;
    this.listView = listView;
    this.moreOptionImg = moreOptionImg;
    this.resetCardTv = resetCardTv;
    this.titleTv = titleTv;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent,
    // which is what bind needs. A given parent still supplies layout params. attachToParent may be
    // true only with a non-null parent, because parent.addView is then called.
    View root = inflater.inflate(R.layout.activity_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants. If the view found is not an
      // ImageView, the assignment throws ClassCastException instead of taking the missing-id path.
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottomBgView;
      View bottomBgView = rootView.findViewById(id);
      if (bottomBgView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editCardTv;
      TextView editCardTv = rootView.findViewById(id);
      if (editCardTv == null) {
        break missingId;
      }

      id = R.id.listView;
      ViewPager2 listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.moreOptionImg;
      ImageView moreOptionImg = rootView.findViewById(id);
      if (moreOptionImg == null) {
        break missingId;
      }

      id = R.id.resetCardTv;
      TextView resetCardTv = rootView.findViewById(id);
      if (resetCardTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topTitleTv;
      TextView topTitleTv = rootView.findViewById(id);
      if (topTitleTv == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCardPreviewBinding((ConstraintLayout) rootView, backImage, bottomBgView,
          divider, editCardTv, listView, moreOptionImg, resetCardTv, titleTv, topTitleTv);
    }
    // Example: if titleTv is absent, the seven lookups before it succeed and id holds
    // R.id.titleTv. The message then ends with that id's full name in package:type/entry form,
    // ending in id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
