/*
 * Holds typed references to the views of the fragment_mine_new layout, so callers can use them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind, or a caller with a tree it has already inflated calls bind directly. bind finds every
 * required ID under that root, checks each result for null and passes them all to the private
 * constructor. The resulting object holds only these final references, and getRoot returns the top
 * ConstraintLayout for the caller to place in its hierarchy. If any required view is absent, bind
 * throws instead of returning a partly filled object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SingleClickBuildingRecyclerView;

/**
 * The constructor is private and only bind calls it, after every lookup has returned non-null. So
 * each public field holds a non-null view for the life of the object.
 */
public final class FragmentMineNewBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot. It is the same object
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnVipButton;

  /**
   * Declared as the SVGA player's view class, so the view under this ID in the layout must be of
   * that class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final SVGAImageView fenroVioImg;

  /**
   * Declared as plain View, so any view class under this ID satisfies bind; only its absence makes
   * binding fail.
   */
  @NonNull
  public final View catImgClickArea;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivMallTag;

  @NonNull
  public final ImageView ivPaper;

  @NonNull
  public final ImageView ivSatisfaction;

  @NonNull
  public final ImageView ivStaTag;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final ImageView ivVipOutOfTime;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ImageView ivVipTagBought;

  @NonNull
  public final LinearLayout llScoreDiamond;

  /**
   * Typed as the project's own recycler view class. A layout that puts a different view class
   * under rv_menu fails in bind with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SingleClickBuildingRecyclerView rvMenu;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPaper;

  @NonNull
  public final TextView tvSatisfaction;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvVipEndTime;

  @NonNull
  public final TextView tvVipForever;

  @NonNull
  public final TextView tvVipMonth;

  @NonNull
  public final TextView tvVipText;

  @NonNull
  public final View vBottomPanelBg;

  @NonNull
  public final View vCoinNew;

  @NonNull
  public final View vMallNew;

  @NonNull
  public final View vMallPoint;

  @NonNull
  public final View vPanelBg;

  @NonNull
  public final View vStaPoint;

  @NonNull
  public final View vStatisticNew;

  @NonNull
  public final View vVipBg;

  @NonNull
  public final TextView viewRedPot;

  private FragmentMineNewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnVipButton, @NonNull SVGAImageView fenroVioImg,
      @NonNull View catImgClickArea, @NonNull ImageView coinImage, @NonNull ImageView headImage,
      @NonNull ImageView ivBook, @NonNull ImageView ivMallTag, @NonNull ImageView ivPaper,
      @NonNull ImageView ivSatisfaction, @NonNull ImageView ivStaTag, @NonNull ImageView ivStore,
      @NonNull ImageView ivUserPic, @NonNull ImageView ivVipOutOfTime, @NonNull ImageView ivVipTag,
      @NonNull ImageView ivVipTagBought, @NonNull LinearLayout llScoreDiamond,
      @NonNull SingleClickBuildingRecyclerView rvMenu, @NonNull TextView tvBook,
      @NonNull TextView tvDiamond, @NonNull TextView tvMore, @NonNull TextView tvNick,
      @NonNull TextView tvPaper, @NonNull TextView tvSatisfaction, @NonNull TextView tvScore,
      @NonNull TextView tvStore, @NonNull TextView tvVipEndTime, @NonNull TextView tvVipForever,
      @NonNull TextView tvVipMonth, @NonNull TextView tvVipText, @NonNull View vBottomPanelBg,
      @NonNull View vCoinNew, @NonNull View vMallNew, @NonNull View vMallPoint,
      @NonNull View vPanelBg, @NonNull View vStaPoint, @NonNull View vStatisticNew,
      @NonNull View vVipBg, @NonNull TextView viewRedPot) {
    this.rootLayout = rootLayout;
    this.btnVipButton = btnVipButton;
    this.fenroVioImg = fenroVioImg;
    this.catImgClickArea = catImgClickArea;
    this.coinImage = coinImage;
    this.headImage = headImage;
    this.ivBook = ivBook;
    this.ivMallTag = ivMallTag;
    this.ivPaper = ivPaper;
    this.ivSatisfaction = ivSatisfaction;
    this.ivStaTag = ivStaTag;
    this.ivStore = ivStore;
    this.ivUserPic = ivUserPic;
    this.ivVipOutOfTime = ivVipOutOfTime;
    this.ivVipTag = ivVipTag;
    this.ivVipTagBought = ivVipTagBought;
    this.llScoreDiamond = llScoreDiamond;
    this.rvMenu = rvMenu;
    this.tvBook = tvBook;
    this.tvDiamond = tvDiamond;
    this.tvMore = tvMore;
    this.tvNick = tvNick;
    this.tvPaper = tvPaper;
    this.tvSatisfaction = tvSatisfaction;
    this.tvScore = tvScore;
    this.tvStore = tvStore;
    this.tvVipEndTime = tvVipEndTime;
    this.tvVipForever = tvVipForever;
    this.tvVipMonth = tvVipMonth;
    this.tvVipText = tvVipText;
    this.vBottomPanelBg = vBottomPanelBg;
    this.vCoinNew = vCoinNew;
    this.vMallNew = vMallNew;
    this.vMallPoint = vMallPoint;
    this.vPanelBg = vPanelBg;
    this.vStaPoint = vStaPoint;
    this.vStatisticNew = vStatisticNew;
    this.vVipBg = vVipBg;
    this.viewRedPot = viewRedPot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call: the view bind received, not a copy.
    return rootLayout;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means that layout attributes on the root which need a parent to be
    // resolved are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies the
    // root's layout params, but attaching is left to the next step. This matters because inflate
    // returns the parent rather than the layout root when it attaches, and bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent; a null one fails here
      // with a NullPointerException before any binding takes place.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception comes while the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Looks up every required ID in a fixed order, and id always holds the ID of the lookup in
   * progress. The first null result leaves the labelled block with that ID still in id, so only
   * the first missing view is named, even when several are absent. For example, if iv_book is the
   * only missing view: btn_vip_button through head_image resolve, id becomes R.id.iv_book,
   * findViewById returns null, and the thrown message names iv_book.
   */
  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps straight to the single throw after this block. The return at the end of the
    // block is reached only when all lookups succeed.
    missingId: {
      id = R.id.btn_vip_button;
      // findViewById searches rootView and its descendants. If a view is found under the ID but is
      // of a different class than the declared local, the assignment fails with a
      // ClassCastException.
      TextView btnVipButton = rootView.findViewById(id);
      if (btnVipButton == null) {
        break missingId;
      }

      id = R.id.fenroVioImg;
      SVGAImageView fenroVioImg = rootView.findViewById(id);
      if (fenroVioImg == null) {
        break missingId;
      }

      id = R.id.catImgClickArea;
      View catImgClickArea = rootView.findViewById(id);
      if (catImgClickArea == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_mall_tag;
      ImageView ivMallTag = rootView.findViewById(id);
      if (ivMallTag == null) {
        break missingId;
      }

      id = R.id.iv_paper;
      ImageView ivPaper = rootView.findViewById(id);
      if (ivPaper == null) {
        break missingId;
      }

      id = R.id.iv_satisfaction;
      ImageView ivSatisfaction = rootView.findViewById(id);
      if (ivSatisfaction == null) {
        break missingId;
      }

      id = R.id.iv_sta_tag;
      ImageView ivStaTag = rootView.findViewById(id);
      if (ivStaTag == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      ImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.iv_vip_out_of_time;
      ImageView ivVipOutOfTime = rootView.findViewById(id);
      if (ivVipOutOfTime == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = rootView.findViewById(id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag_bought;
      ImageView ivVipTagBought = rootView.findViewById(id);
      if (ivVipTagBought == null) {
        break missingId;
      }

      id = R.id.ll_score_diamond;
      LinearLayout llScoreDiamond = rootView.findViewById(id);
      if (llScoreDiamond == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      // Succeeds only if the view under rv_menu is the project's recycler view class or a subclass
      // of it.
      SingleClickBuildingRecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = rootView.findViewById(id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_paper;
      TextView tvPaper = rootView.findViewById(id);
      if (tvPaper == null) {
        break missingId;
      }

      id = R.id.tv_satisfaction;
      TextView tvSatisfaction = rootView.findViewById(id);
      if (tvSatisfaction == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_vip_end_time;
      TextView tvVipEndTime = rootView.findViewById(id);
      if (tvVipEndTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_forever;
      TextView tvVipForever = rootView.findViewById(id);
      if (tvVipForever == null) {
        break missingId;
      }

      id = R.id.tv_vip_month;
      TextView tvVipMonth = rootView.findViewById(id);
      if (tvVipMonth == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      TextView tvVipText = rootView.findViewById(id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.v_bottom_panel_bg;
      // This local and the following ones up to v_vip_bg are declared as View, so only a missing
      // ID, never a class mismatch, can stop binding at these steps.
      View vBottomPanelBg = rootView.findViewById(id);
      if (vBottomPanelBg == null) {
        break missingId;
      }

      id = R.id.v_coin_new;
      View vCoinNew = rootView.findViewById(id);
      if (vCoinNew == null) {
        break missingId;
      }

      id = R.id.v_mall_new;
      View vMallNew = rootView.findViewById(id);
      if (vMallNew == null) {
        break missingId;
      }

      id = R.id.v_mall_point;
      View vMallPoint = rootView.findViewById(id);
      if (vMallPoint == null) {
        break missingId;
      }

      id = R.id.v_panel_bg;
      View vPanelBg = rootView.findViewById(id);
      if (vPanelBg == null) {
        break missingId;
      }

      id = R.id.v_sta_point;
      View vStaPoint = rootView.findViewById(id);
      if (vStaPoint == null) {
        break missingId;
      }

      id = R.id.v_statistic_new;
      View vStatisticNew = rootView.findViewById(id);
      if (vStatisticNew == null) {
        break missingId;
      }

      id = R.id.v_vip_bg;
      View vVipBg = rootView.findViewById(id);
      if (vVipBg == null) {
        break missingId;
      }

      id = R.id.view_red_pot;
      // This is the last lookup. Passing this check means every required child ID resolved.
      TextView viewRedPot = rootView.findViewById(id);
      if (viewRedPot == null) {
        break missingId;
      }

      // The cast of the root throws a ClassCastException if the layout's top view is not a
      // ConstraintLayout. The argument order must match the constructor's parameters: many share a
      // type, so a swap would still compile but would bind the wrong view to a field.
      return new FragmentMineNewBinding((ConstraintLayout) rootView, btnVipButton, fenroVioImg,
          catImgClickArea, coinImage, headImage, ivBook, ivMallTag, ivPaper, ivSatisfaction,
          ivStaTag, ivStore, ivUserPic, ivVipOutOfTime, ivVipTag, ivVipTagBought, llScoreDiamond,
          rvMenu, tvBook, tvDiamond, tvMore, tvNick, tvPaper, tvSatisfaction, tvScore, tvStore,
          tvVipEndTime, tvVipForever, tvVipMonth, tvVipText, vBottomPanelBg, vCoinNew, vMallNew,
          vMallPoint, vPanelBg, vStaPoint, vStatisticNew, vVipBg, viewRedPot);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // "package:type/name" form, and throws Resources.NotFoundException if rootView's resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a binding with
    // missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
