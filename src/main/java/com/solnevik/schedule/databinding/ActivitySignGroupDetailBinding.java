/*
 * Wraps the view tree of the activity_sign_group_detail layout in one object whose fields give
 * typed, non-null access to each child view listed here. Control runs from inflate to bind to the
 * private constructor. inflate builds the tree, bind finds each child by id in a fixed order and
 * stops at the first absent one, and the constructor only stores what bind found. All fields are
 * final and set once, so the object mirrors the tree as it stood when bound. A missing child ends
 * binding with a NullPointerException naming the id, and a root that is not a FrameLayout fails a
 * cast.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.signGroup.SignGroupRangViewGroup;

/**
 * Every field refers to a live view in the bound tree, so changes made through them show on screen
 * directly. Because the fields are final, a binding stays tied to the one tree it was built from
 * and never follows a later inflation.
 */
public final class ActivitySignGroupDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which meets the ViewBinding contract with a
   * FrameLayout return type instead of plain View.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView addNewSignTv;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView clockTotalTv;

  @NonNull
  public final TextView completeSignDaysTv;

  @NonNull
  public final ImageView completeSignFlagImg;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references. The Group fields here are therefore handles for showing or hiding whole sets of
   * views in one call.
   */
  @NonNull
  public final Group completeSignGroup;

  @NonNull
  public final ImageView completeSignIcon;

  @NonNull
  public final TextView completeSignNameTv;

  @NonNull
  public final TextView createDaysTv;

  @NonNull
  public final ImageView dataBg;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ImageView firstHeadDecoration;

  @NonNull
  public final ImageView firstHeadImg;

  @NonNull
  public final ImageView goRankDetailImg;

  @NonNull
  public final View groupRankClickArea;

  /**
   * Typed as the library's ClassicsHeader rather than View, so callers can use its header API
   * without casting; bind's assignment checks that the layout really holds that type.
   */
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarSure;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout loadingContent;

  @NonNull
  public final View messageBg;

  @NonNull
  public final ImageView messageImg;

  @NonNull
  public final ImageView personBg;

  @NonNull
  public final View personClickArea;

  @NonNull
  public final TextView personDescTv;

  @NonNull
  public final TextView personNumberTv;

  @NonNull
  public final ImageView rankBg;

  @NonNull
  public final TextView rankDescTv;

  @NonNull
  public final ImageView rankNumberImg;

  @NonNull
  public final TextView rankTv;

  /**
   * Declared with the project's SignGroupRangViewGroup type, so the layout must place that class
   * or a subclass under this id, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final SignGroupRangViewGroup ranks;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView remindPersonTv;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView secondHeadDecoration;

  @NonNull
  public final ImageView secondHeadImg;

  @NonNull
  public final View signCompleteBg;

  @NonNull
  public final TextView signDaysTv;

  @NonNull
  public final Group signGroup;

  @NonNull
  public final TextView signInNameTv;

  @NonNull
  public final TextView signParkTv;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final ImageView thirdHeadDecoration;

  @NonNull
  public final ImageView thirdHeadImg;

  /**
   * This field is a TextView, matching the type bind assigns for the titleImg id, so only TextView
   * methods are available through it.
   */
  @NonNull
  public final TextView titleImg;

  @NonNull
  public final View todayRankClickArea;

  @NonNull
  public final ImageView todayRankImg;

  @NonNull
  public final TextView todaySignTv;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space topStateBarHeight;

  /**
   * Only bind calls this, after proving every argument non-null, so no checking happens here; each
   * reference is copied into its matching final field.
   */
  private ActivitySignGroupDetailBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView addNewSignTv, @NonNull View bg, @NonNull Space bottomSpace,
      @NonNull TextView clockTotalTv, @NonNull TextView completeSignDaysTv,
      @NonNull ImageView completeSignFlagImg, @NonNull Group completeSignGroup,
      @NonNull ImageView completeSignIcon, @NonNull TextView completeSignNameTv,
      @NonNull TextView createDaysTv, @NonNull ImageView dataBg, @NonNull Group firstGroup,
      @NonNull ImageView firstHeadDecoration, @NonNull ImageView firstHeadImg,
      @NonNull ImageView goRankDetailImg, @NonNull View groupRankClickArea,
      @NonNull ClassicsHeader header, @NonNull ImageView icon, @NonNull ImageView ivToolbarBack,
      @NonNull ImageView ivToolbarSure, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout loadingContent, @NonNull View messageBg,
      @NonNull ImageView messageImg, @NonNull ImageView personBg, @NonNull View personClickArea,
      @NonNull TextView personDescTv, @NonNull TextView personNumberTv, @NonNull ImageView rankBg,
      @NonNull TextView rankDescTv, @NonNull ImageView rankNumberImg, @NonNull TextView rankTv,
      @NonNull SignGroupRangViewGroup ranks, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView remindPersonTv, @NonNull Group secondGroup,
      @NonNull ImageView secondHeadDecoration, @NonNull ImageView secondHeadImg,
      @NonNull View signCompleteBg, @NonNull TextView signDaysTv, @NonNull Group signGroup,
      @NonNull TextView signInNameTv, @NonNull TextView signParkTv, @NonNull TextView signTv,
      @NonNull Group thirdGroup, @NonNull ImageView thirdHeadDecoration,
      @NonNull ImageView thirdHeadImg, @NonNull TextView titleImg, @NonNull View todayRankClickArea,
      @NonNull ImageView todayRankImg, @NonNull TextView todaySignTv,
      @NonNull ConstraintLayout toolbar, @NonNull Space topSpace, @NonNull Space topStateBarHeight) {
    // The root arrives already cast to FrameLayout by bind; it is the only field that refers to
    // the container itself rather than a child.
    this.rootLayout = rootLayout;
    this.addNewSignTv = addNewSignTv;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.clockTotalTv = clockTotalTv;
    this.completeSignDaysTv = completeSignDaysTv;
    this.completeSignFlagImg = completeSignFlagImg;
    this.completeSignGroup = completeSignGroup;
    this.completeSignIcon = completeSignIcon;
    this.completeSignNameTv = completeSignNameTv;
    this.createDaysTv = createDaysTv;
    this.dataBg = dataBg;
    this.firstGroup = firstGroup;
    this.firstHeadDecoration = firstHeadDecoration;
    this.firstHeadImg = firstHeadImg;
    this.goRankDetailImg = goRankDetailImg;
    this.groupRankClickArea = groupRankClickArea;
    this.header = header;
    this.icon = icon;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarSure = ivToolbarSure;
    this.listView = listView;
    this.loadingContent = loadingContent;
    this.messageBg = messageBg;
    this.messageImg = messageImg;
    this.personBg = personBg;
    this.personClickArea = personClickArea;
    this.personDescTv = personDescTv;
    this.personNumberTv = personNumberTv;
    this.rankBg = rankBg;
    this.rankDescTv = rankDescTv;
    this.rankNumberImg = rankNumberImg;
    this.rankTv = rankTv;
    this.ranks = ranks;
    this.refreshLayout = refreshLayout;
    this.remindPersonTv = remindPersonTv;
    this.secondGroup = secondGroup;
    this.secondHeadDecoration = secondHeadDecoration;
    this.secondHeadImg = secondHeadImg;
    this.signCompleteBg = signCompleteBg;
    this.signDaysTv = signDaysTv;
    this.signGroup = signGroup;
    this.signInNameTv = signInNameTv;
    this.signParkTv = signParkTv;
    this.signTv = signTv;
    this.thirdGroup = thirdGroup;
    this.thirdHeadDecoration = thirdHeadDecoration;
    this.thirdHeadImg = thirdHeadImg;
    this.titleImg = titleImg;
    this.todayRankClickArea = todayRankClickArea;
    this.todayRankImg = todayRankImg;
    this.todaySignTv = todaySignTv;
    this.toolbar = toolbar;
    this.topSpace = topSpace;
    this.topStateBarHeight = topStateBarHeight;
  }

  /**
   * Returns the same FrameLayout on every call: the view to hand to setContentView or add to a
   * container, or the one inflate already attached.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut with no parent and no attachment. With a null parent, LayoutInflater has no parent
   * from which to build layout params for the root, so the root's layout_width and layout_height
   * are not turned into params until the view is added somewhere.
   */
  @NonNull
  public static ActivitySignGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False is always passed to LayoutInflater, because with true it would return the parent rather
   * than the layout root; the parent is still used to create the root's layout params. Attaching
   * is then done by hand, so bind always receives the layout's own root. A true attachToParent
   * with a null parent reaches addView on null and throws NullPointerException.
   */
  @NonNull
  public static ActivitySignGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Also usable on its own, for a tree inflated elsewhere. The lookups follow a fixed order and
   * the first null wins: if both rankTv and toolbar were absent, id would hold R.id.rankTv when
   * the checks break off, and only rankTv would be reported.
   */
  @NonNull
  public static ActivitySignGroupDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block rather than nested ifs. Each failed check breaks out past the return and
    // lands on the throw below, with id still set to the view that was not found. A full pass
    // reaches the return and never leaves the block normally.
    missingId: {
      id = R.id.addNewSignTv;
      // findViewById is generic, so assigning its result to TextView inserts a cast. A view of
      // another type under this id throws ClassCastException here instead of yielding null.
      TextView addNewSignTv = rootView.findViewById(id);
      if (addNewSignTv == null) {
        break missingId;
      }

      // A plain View variable accepts any widget under the id, so for bg only presence is checked,
      // not kind; the same holds for the other View-typed lookups.
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clockTotalTv;
      TextView clockTotalTv = rootView.findViewById(id);
      if (clockTotalTv == null) {
        break missingId;
      }

      id = R.id.completeSignDaysTv;
      TextView completeSignDaysTv = rootView.findViewById(id);
      if (completeSignDaysTv == null) {
        break missingId;
      }

      id = R.id.completeSignFlagImg;
      ImageView completeSignFlagImg = rootView.findViewById(id);
      if (completeSignFlagImg == null) {
        break missingId;
      }

      id = R.id.completeSignGroup;
      Group completeSignGroup = rootView.findViewById(id);
      if (completeSignGroup == null) {
        break missingId;
      }

      id = R.id.completeSignIcon;
      ImageView completeSignIcon = rootView.findViewById(id);
      if (completeSignIcon == null) {
        break missingId;
      }

      id = R.id.completeSignNameTv;
      TextView completeSignNameTv = rootView.findViewById(id);
      if (completeSignNameTv == null) {
        break missingId;
      }

      id = R.id.createDaysTv;
      TextView createDaysTv = rootView.findViewById(id);
      if (createDaysTv == null) {
        break missingId;
      }

      id = R.id.dataBg;
      ImageView dataBg = rootView.findViewById(id);
      if (dataBg == null) {
        break missingId;
      }

      id = R.id.firstGroup;
      Group firstGroup = rootView.findViewById(id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.firstHeadDecoration;
      ImageView firstHeadDecoration = rootView.findViewById(id);
      if (firstHeadDecoration == null) {
        break missingId;
      }

      id = R.id.firstHeadImg;
      ImageView firstHeadImg = rootView.findViewById(id);
      if (firstHeadImg == null) {
        break missingId;
      }

      id = R.id.goRankDetailImg;
      ImageView goRankDetailImg = rootView.findViewById(id);
      if (goRankDetailImg == null) {
        break missingId;
      }

      id = R.id.groupRankClickArea;
      View groupRankClickArea = rootView.findViewById(id);
      if (groupRankClickArea == null) {
        break missingId;
      }

      // findViewById searches the whole subtree below rootView. How deeply the header sits, for
      // example inside the refresh layout, does not matter, only that the id exists somewhere
      // under the root.
      id = R.id.header;
      ClassicsHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView ivToolbarSure = rootView.findViewById(id);
      if (ivToolbarSure == null) {
        break missingId;
      }

      // Finding the RecyclerView only stores the reference; the binding sets neither an adapter
      // nor a layout manager on it.
      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      ConstraintLayout loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.messageBg;
      View messageBg = rootView.findViewById(id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.messageImg;
      ImageView messageImg = rootView.findViewById(id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.personBg;
      ImageView personBg = rootView.findViewById(id);
      if (personBg == null) {
        break missingId;
      }

      id = R.id.personClickArea;
      View personClickArea = rootView.findViewById(id);
      if (personClickArea == null) {
        break missingId;
      }

      id = R.id.personDescTv;
      TextView personDescTv = rootView.findViewById(id);
      if (personDescTv == null) {
        break missingId;
      }

      id = R.id.personNumberTv;
      TextView personNumberTv = rootView.findViewById(id);
      if (personNumberTv == null) {
        break missingId;
      }

      id = R.id.rankBg;
      ImageView rankBg = rootView.findViewById(id);
      if (rankBg == null) {
        break missingId;
      }

      id = R.id.rankDescTv;
      TextView rankDescTv = rootView.findViewById(id);
      if (rankDescTv == null) {
        break missingId;
      }

      id = R.id.rankNumberImg;
      ImageView rankNumberImg = rootView.findViewById(id);
      if (rankNumberImg == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankTv = rootView.findViewById(id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.ranks;
      SignGroupRangViewGroup ranks = rootView.findViewById(id);
      if (ranks == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remindPersonTv;
      TextView remindPersonTv = rootView.findViewById(id);
      if (remindPersonTv == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      Group secondGroup = rootView.findViewById(id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.secondHeadDecoration;
      ImageView secondHeadDecoration = rootView.findViewById(id);
      if (secondHeadDecoration == null) {
        break missingId;
      }

      id = R.id.secondHeadImg;
      ImageView secondHeadImg = rootView.findViewById(id);
      if (secondHeadImg == null) {
        break missingId;
      }

      id = R.id.signCompleteBg;
      View signCompleteBg = rootView.findViewById(id);
      if (signCompleteBg == null) {
        break missingId;
      }

      id = R.id.signDaysTv;
      TextView signDaysTv = rootView.findViewById(id);
      if (signDaysTv == null) {
        break missingId;
      }

      id = R.id.signGroup;
      Group signGroup = rootView.findViewById(id);
      if (signGroup == null) {
        break missingId;
      }

      id = R.id.signInNameTv;
      TextView signInNameTv = rootView.findViewById(id);
      if (signInNameTv == null) {
        break missingId;
      }

      id = R.id.signParkTv;
      TextView signParkTv = rootView.findViewById(id);
      if (signParkTv == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = rootView.findViewById(id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.thirdGroup;
      Group thirdGroup = rootView.findViewById(id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = R.id.thirdHeadDecoration;
      ImageView thirdHeadDecoration = rootView.findViewById(id);
      if (thirdHeadDecoration == null) {
        break missingId;
      }

      id = R.id.thirdHeadImg;
      ImageView thirdHeadImg = rootView.findViewById(id);
      if (thirdHeadImg == null) {
        break missingId;
      }

      // The titleImg id must resolve to a TextView or a subclass of it; any other widget under
      // this id fails the implicit cast.
      id = R.id.titleImg;
      TextView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.todayRankClickArea;
      View todayRankClickArea = rootView.findViewById(id);
      if (todayRankClickArea == null) {
        break missingId;
      }

      id = R.id.todayRankImg;
      ImageView todayRankImg = rootView.findViewById(id);
      if (todayRankImg == null) {
        break missingId;
      }

      id = R.id.todaySignTv;
      TextView todaySignTv = rootView.findViewById(id);
      if (todaySignTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every id resolved, so the constructor below receives no
      // null argument.
      id = R.id.topStateBarHeight;
      Space topStateBarHeight = rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup succeeds. A layout whose root is
      // another type therefore passes all the checks and then throws ClassCastException here, not
      // the missing-view error.
      return new ActivitySignGroupDetailBinding((FrameLayout) rootView, addNewSignTv, bg,
          bottomSpace, clockTotalTv, completeSignDaysTv, completeSignFlagImg, completeSignGroup,
          completeSignIcon, completeSignNameTv, createDaysTv, dataBg, firstGroup,
          firstHeadDecoration, firstHeadImg, goRankDetailImg, groupRankClickArea, header, icon,
          ivToolbarBack, ivToolbarSure, listView, loadingContent, messageBg, messageImg, personBg,
          personClickArea, personDescTv, personNumberTv, rankBg, rankDescTv, rankNumberImg, rankTv,
          ranks, refreshLayout, remindPersonTv, secondGroup, secondHeadDecoration, secondHeadImg,
          signCompleteBg, signDaysTv, signGroup, signInNameTv, signParkTv, signTv, thirdGroup,
          thirdHeadDecoration, thirdHeadImg, titleImg, todayRankClickArea, todayRankImg,
          todaySignTv, toolbar, topSpace, topStateBarHeight);
    }
    // id still holds the value set just before the failed check. getResourceName turns it into the
    // full package:type/entry name, such as com.solnevik.schedule:id/rankTv, which says more in a
    // crash log than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
