/*
 * Binds the fragment_mine layout, a ConstraintLayout root holding eighteen views: a nested
 * ConstraintLayout, six ImageViews, eight TextViews, two MediumBoldTextViews and two
 * SingleClickBuildingRecyclerViews. Both inflate overloads produce the tree and hand it to bind.
 * bind looks up each id in field order, stops at the first one missing and throws
 * NullPointerException with that id's resource name. A binding it does return has all eighteen
 * fields set and final, referring to views of that single tree.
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

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SingleClickBuildingRecyclerView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivTopNote;

  @NonNull
  public final ImageView ivTopScrip;

  @NonNull
  public final ImageView ivTopStatistics;

  @NonNull
  public final ImageView ivTopWidget;

  @NonNull
  public final TextView nameTv;

  /**
   * rv2 and rv3 share the SingleClickBuildingRecyclerView type and are told apart only by their
   * ids, R.id.rv2 and R.id.rv3.
   */
  @NonNull
  public final SingleClickBuildingRecyclerView rv2;

  @NonNull
  public final SingleClickBuildingRecyclerView rv3;

  /**
   * Typed as MediumBoldTextView, so a plain TextView at this id would fail the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvCoinNum;

  @NonNull
  public final MediumBoldTextView tvDiamondCount;

  @NonNull
  public final TextView tvTopNote;

  @NonNull
  public final TextView tvTopScrip;

  @NonNull
  public final TextView tvTopStatistics;

  @NonNull
  public final TextView tvTopWidget;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Declared as TextView, so the view with id view_red_pot must be a TextView or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewRedPot;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull ImageView headImage, @NonNull ImageView ivDiamond, @NonNull ImageView ivTopNote,
      @NonNull ImageView ivTopScrip, @NonNull ImageView ivTopStatistics,
      @NonNull ImageView ivTopWidget, @NonNull TextView nameTv,
      @NonNull SingleClickBuildingRecyclerView rv2, @NonNull SingleClickBuildingRecyclerView rv3,
      @NonNull MediumBoldTextView tvCoinNum, @NonNull MediumBoldTextView tvDiamondCount,
      @NonNull TextView tvTopNote, @NonNull TextView tvTopScrip, @NonNull TextView tvTopStatistics,
      @NonNull TextView tvTopWidget, @NonNull TextView tvUserInfo, @NonNull TextView viewRedPot) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.headImage = headImage;
    this.ivDiamond = ivDiamond;
    this.ivTopNote = ivTopNote;
    this.ivTopScrip = ivTopScrip;
    this.ivTopStatistics = ivTopStatistics;
    this.ivTopWidget = ivTopWidget;
    this.nameTv = nameTv;
    this.rv2 = rv2;
    this.rv3 = rv3;
    this.tvCoinNum = tvCoinNum;
    this.tvDiamondCount = tvDiamondCount;
    this.tvTopNote = tvTopNote;
    this.tvTopScrip = tvTopScrip;
    this.tvTopStatistics = tvTopStatistics;
    this.tvTopWidget = tvTopWidget;
    this.tvUserInfo = tvUserInfo;
    this.viewRedPot = viewRedPot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes from the XML are dropped at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. The parent
    // only supplies layout params until addView runs, and addView throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Each lookup first stores its id, so a break always leaves id naming the view just found
    // missing. For example, if the first eleven views are present but tv_diamond_count is not, the
    // message names tv_diamond_count, and the last six ids are never checked.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_top_note;
      ImageView ivTopNote = rootView.findViewById(id);
      if (ivTopNote == null) {
        break missingId;
      }

      id = R.id.iv_top_scrip;
      ImageView ivTopScrip = rootView.findViewById(id);
      if (ivTopScrip == null) {
        break missingId;
      }

      id = R.id.iv_top_statistics;
      ImageView ivTopStatistics = rootView.findViewById(id);
      if (ivTopStatistics == null) {
        break missingId;
      }

      id = R.id.iv_top_widget;
      ImageView ivTopWidget = rootView.findViewById(id);
      if (ivTopWidget == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rv2;
      SingleClickBuildingRecyclerView rv2 = rootView.findViewById(id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.rv3;
      SingleClickBuildingRecyclerView rv3 = rootView.findViewById(id);
      if (rv3 == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      // tv_coin_num and tv_diamond_count are the only lookups that must resolve to
      // MediumBoldTextView. The other TextView fields accept any TextView.
      MediumBoldTextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      MediumBoldTextView tvDiamondCount = rootView.findViewById(id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_top_note;
      TextView tvTopNote = rootView.findViewById(id);
      if (tvTopNote == null) {
        break missingId;
      }

      id = R.id.tv_top_scrip;
      TextView tvTopScrip = rootView.findViewById(id);
      if (tvTopScrip == null) {
        break missingId;
      }

      id = R.id.tv_top_statistics;
      TextView tvTopStatistics = rootView.findViewById(id);
      if (tvTopStatistics == null) {
        break missingId;
      }

      id = R.id.tv_top_widget;
      TextView tvTopWidget = rootView.findViewById(id);
      if (tvTopWidget == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.view_red_pot;
      TextView viewRedPot = rootView.findViewById(id);
      if (viewRedPot == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout. This happens only after
      // all eighteen lookups have succeeded.
      return new FragmentMineBinding((ConstraintLayout) rootView, clTop, headImage, ivDiamond,
          ivTopNote, ivTopScrip, ivTopStatistics, ivTopWidget, nameTv, rv2, rv3, tvCoinNum,
          tvDiamondCount, tvTopNote, tvTopScrip, tvTopStatistics, tvTopWidget, tvUserInfo,
          viewRedPot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
