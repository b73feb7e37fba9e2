/*
 * Holds typed references to the study card screen: a back image, a ViewPager2 named listView, a
 * more-options image and a title text. The inflate overloads build the layout and pass its root to
 * bind. bind resolves the four children by ID in order and calls the private constructor, or
 * throws naming the first ID not found.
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

public final class ActivityStudyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Despite its name this is a ViewPager2, so it takes a RecyclerView.Adapter.
   */
  @NonNull
  public final ViewPager2 listView;

  @NonNull
  public final ImageView moreOptionImg;

  @NonNull
  public final TextView titleTv;

  private ActivityStudyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ViewPager2 listView,
      @NonNull ImageView moreOptionImg, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.listView = listView;
    this.moreOptionImg = moreOptionImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attachToParent set to true needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_study_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyCardBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves the missing view's ID in id. If
    // backImage is absent, no further lookups run.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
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

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new ActivityStudyCardBinding((ConstraintLayout) rootView, backImage, listView,
          moreOptionImg, titleTv);
    }
    // Resolves the recorded ID to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
