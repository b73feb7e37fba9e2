/*
 * Binds the views of the activity_park_of_sign_home layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds each required child by id and fails on the first one absent.
 * Only when all are found does it call the private constructor, so an instance never holds a null
 * field, and getRoot returns the layout's root as a ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;

public final class ActivityParkOfSignHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarSure;

  /**
   * Declared as a plain View because bind does not cast it, so any view type with this id passes
   * the check.
   */
  @NonNull
  public final View listBg;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchEmptyImg;

  @NonNull
  public final TextView signParkTv;

  @NonNull
  public final RecyclerView sortList;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Space topStateBarHeight;

  private ActivityParkOfSignHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupList, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarSure, @NonNull View listBg,
      @NonNull LoadingParentViewGroup loadingContent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView searchEmptyImg, @NonNull TextView signParkTv,
      @NonNull RecyclerView sortList, @NonNull ImageView titleBg, @NonNull ConstraintLayout toolbar,
      @NonNull Space topStateBarHeight) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.toolbarBack = toolbarBack;
    this.toolbarSure = toolbarSure;
    this.listBg = listBg;
    this.loadingContent = loadingContent;
    this.refreshLayout = refreshLayout;
    this.searchEmptyImg = searchEmptyImg;
    this.signParkTv = signParkTv;
    this.sortList = sortList;
    this.titleBg = titleBg;
    this.toolbar = toolbar;
    this.topStateBarHeight = topStateBarHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkOfSignHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkOfSignHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build layout params from
    // it, while the add is done explicitly below; if attachToParent is true and parent is null,
    // the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_park_of_sign_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkOfSignHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id;
    // reaching the return at its end means all twelve children were found.
    missingId: {
      id = R.id.groupList;
      // findViewById searches rootView and its descendants; a view that has this id but a
      // different class throws ClassCastException here instead of being reported as missing.
      RecyclerView groupList = (RecyclerView) rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      // The field toolbarBack is looked up under the id ivToolbarBack, so renaming that id in the
      // layout requires changing this line.
      id = R.id.ivToolbarBack;
      ImageView toolbarBack = (ImageView) rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView toolbarSure = (ImageView) rootView.findViewById(id);
      if (toolbarSure == null) {
        break missingId;
      }

      id = R.id.listBg;
      View listBg = rootView.findViewById(id);
      if (listBg == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = (LoadingParentViewGroup) rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchEmptyImg;
      ImageView searchEmptyImg = (ImageView) rootView.findViewById(id);
      if (searchEmptyImg == null) {
        break missingId;
      }

      id = R.id.signParkTv;
      TextView signParkTv = (TextView) rootView.findViewById(id);
      if (signParkTv == null) {
        break missingId;
      }

      id = R.id.sortList;
      RecyclerView sortList = (RecyclerView) rootView.findViewById(id);
      if (sortList == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = (ImageView) rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = (Space) rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; calling bind on another
      // kind of view whose children all match throws ClassCastException here.
      return new ActivityParkOfSignHomeBinding((ConstraintLayout) rootView, groupList, toolbarBack,
          toolbarSure, listBg, loadingContent, refreshLayout, searchEmptyImg, signParkTv, sortList,
          titleBg, toolbar, topStateBarHeight);
    }
    // For example, if the toolbar child is absent, id still holds R.id.toolbar, and
    // getResourceName gives its full name in package:type/entry form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
