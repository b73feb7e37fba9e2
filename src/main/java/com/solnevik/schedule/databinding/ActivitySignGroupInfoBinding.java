/*
 * Binds the views of the sign group info layout to typed, non-null fields, so callers reach them
 * without repeated lookups. A caller gets an instance in one of two ways: inflate builds the
 * layout and hands the new tree to bind, or a caller passes an already inflated tree straight to
 * bind. bind resolves all thirteen required ids under the root and then calls the private
 * constructor, which only stores them. An instance therefore either holds every view or is never
 * built.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SingleClickBuildingRecyclerView;

public final class ActivitySignGroupInfoBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot; bind casts it to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space bottomsSpace;

  @NonNull
  public final Button btn;

  @NonNull
  public final SingleClickBuildingRecyclerView infoList;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView loadingContent;

  @NonNull
  public final View memberBg;

  @NonNull
  public final Space memberBottomSpace;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView signParkTv;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Space topStateBarHeight;

  /**
   * Reached only from bind after every lookup has returned a view, so no argument is null here.
   */
  private ActivitySignGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull Space bottomsSpace,
      @NonNull Button btn, @NonNull SingleClickBuildingRecyclerView infoList,
      @NonNull ImageView ivToolbarBack, @NonNull RecyclerView list,
      @NonNull NestedScrollView loadingContent, @NonNull View memberBg,
      @NonNull Space memberBottomSpace, @NonNull TextView moreTv, @NonNull TextView signParkTv,
      @NonNull ImageView titleBg, @NonNull ConstraintLayout toolbar,
      @NonNull Space topStateBarHeight) {
    this.rootView = rootView;
    this.bottomsSpace = bottomsSpace;
    this.btn = btn;
    this.infoList = infoList;
    this.ivToolbarBack = ivToolbarBack;
    this.list = list;
    this.loadingContent = loadingContent;
    this.memberBg = memberBg;
    this.memberBottomSpace = memberBottomSpace;
    this.moreTv = moreTv;
    this.signParkTv = signParkTv;
    this.titleBg = titleBg;
    this.toolbar = toolbar;
    this.topStateBarHeight = topStateBarHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivitySignGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays false so the call returns the layout's own root, which bind needs, and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_sign_group_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignGroupInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets any failed check break out past the constructor call to the error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.bottomsSpace;
      Space bottomsSpace = rootView.findViewById(id);
      if (bottomsSpace == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.infoList;
      // findViewById returns whatever type the call site expects, so a view with this id of
      // another class fails here with a ClassCastException rather than taking the missing-view
      // path.
      SingleClickBuildingRecyclerView infoList = rootView.findViewById(id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      NestedScrollView loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.memberBg;
      // Declared as a plain View, so a view of any class carrying this id is accepted.
      View memberBg = rootView.findViewById(id);
      if (memberBg == null) {
        break missingId;
      }

      id = R.id.memberBottomSpace;
      Space memberBottomSpace = rootView.findViewById(id);
      if (memberBottomSpace == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.signParkTv;
      TextView signParkTv = rootView.findViewById(id);
      if (signParkTv == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups pass; a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new ActivitySignGroupInfoBinding((LinearLayout) rootView, bottomsSpace, btn, infoList,
          ivToolbarBack, list, loadingContent, memberBg, memberBottomSpace, moreTv, signParkTv,
          titleBg, toolbar, topStateBarHeight);
    }
    // Turns the numeric id into its package:type/name form so the message is readable, for example
    // com.solnevik.schedule:id/btn when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking one of these ids is only discovered at
    // runtime, when inflate or bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
