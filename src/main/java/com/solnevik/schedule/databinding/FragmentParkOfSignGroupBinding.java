/*
 * Inflates or wraps the fragment_park_of_sign_group layout and exposes its ConstraintLayout root
 * plus eight child views: five ImageViews, a RecyclerView, a plain View and a SmartRefreshLayout.
 * Both inflate overloads hand the inflated tree to bind. bind looks the children up one by one in
 * field order and builds the binding only when all eight are found. If a lookup fails, bind throws
 * a NullPointerException that names the missing id, and no partial binding exists.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class FragmentParkOfSignGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final ImageView emptyGroupImage;

  @NonNull
  public final ImageView enterHomeImg;

  @NonNull
  public final ImageView groupNewsImage;

  @NonNull
  public final RecyclerView list;

  /**
   * Declared only as View, so a view of any class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View listBg;

  @NonNull
  public final ImageView myGroup;

  /**
   * SmartRefreshLayout comes from a third-party library; the lookup needs the layout to hold that
   * exact class or a subclass of it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentParkOfSignGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImg, @NonNull ImageView emptyGroupImage,
      @NonNull ImageView enterHomeImg, @NonNull ImageView groupNewsImage,
      @NonNull RecyclerView list, @NonNull View listBg, @NonNull ImageView myGroup,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.emptyGroupImage = emptyGroupImage;
    this.enterHomeImg = enterHomeImg;
    this.groupNewsImage = groupNewsImage;
    this.list = list;
    this.listBg = listBg;
    this.myGroup = myGroup;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkOfSignGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkOfSignGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. Attaching happens only
    // through the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_park_of_sign_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkOfSignGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first null. If both bannerImg and list
      // are missing, only bannerImg is reported.
      id = R.id.bannerImg;
      ImageView bannerImg = rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.emptyGroupImage;
      ImageView emptyGroupImage = rootView.findViewById(id);
      if (emptyGroupImage == null) {
        break missingId;
      }

      id = R.id.enterHomeImg;
      ImageView enterHomeImg = rootView.findViewById(id);
      if (enterHomeImg == null) {
        break missingId;
      }

      id = R.id.groupNewsImage;
      ImageView groupNewsImage = rootView.findViewById(id);
      if (groupNewsImage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listBg;
      View listBg = rootView.findViewById(id);
      if (listBg == null) {
        break missingId;
      }

      id = R.id.myGroup;
      ImageView myGroup = rootView.findViewById(id);
      if (myGroup == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; another root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentParkOfSignGroupBinding((ConstraintLayout) rootView, bannerImg,
          emptyGroupImage, enterHomeImg, groupNewsImage, list, listBg, myGroup, refreshLayout);
    }
    // id still holds the failed lookup, and getResourceName renders it as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
