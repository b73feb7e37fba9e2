/*
 * Binds the views of the activity_partner_detail layout to typed final fields, so callers reach
 * each widget directly instead of repeating id lookups. Either inflate method builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each required child by id in
 * a fixed order and stops at the first one it cannot find. If every lookup succeeds, the private
 * constructor stores the references. Otherwise bind throws a NullPointerException naming the
 * missing resource. The inflated root is kept twice, as the private field returned by getRoot and
 * as the public rootContainer field.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.EasyGuideView;
import com.solnevik.schedule.widgets.LoadingParentViewGroup;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.PartnerDetailCoordinatorLayout;
import com.solnevik.schedule.widgets.SquareRoundImageView;
import com.solnevik.schedule.widgets.partner.PartnerDetailClickView;
import com.solnevik.schedule.widgets.partner.PkProgressView;

/**
 * A holder of view references that is built only through bind. Every field is final, and bind
 * constructs an instance only after all its lookups return non-null views, so no field is ever
 * null on a returned object. The class keeps no other state and changes nothing after
 * construction.
 */
public final class ActivityPartnerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addViewButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PartnerDetailClickView collapsedPlaceholderView;

  @NonNull
  public final TextView completeDaysText;

  @NonNull
  public final PartnerDetailCoordinatorLayout contentLayout;

  @NonNull
  public final ImageView desktopImage;

  @NonNull
  public final View flagView;

  @NonNull
  public final View giftClickArea;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final EasyGuideView guideView;

  /**
   * Looked up by the id honeyRankClickArea. It is a plain View, so any widget type with that id in
   * the layout satisfies the lookup.
   */
  @NonNull
  public final View honeyRankClickArea;

  @NonNull
  public final ImageView toolbarBackIcon;

  @NonNull
  public final ImageView toolbarSureIcon;

  @NonNull
  public final ImageView toolbarThirdIcon;

  @NonNull
  public final ImageView topBackgroundImage;

  @NonNull
  public final LoadingParentViewGroup loadingContent;

  @NonNull
  public final View moreClickArea;

  @NonNull
  public final View myContentLine;

  @NonNull
  public final View myDataBackground;

  @NonNull
  public final SquareRoundImageView myHeadImage;

  @NonNull
  public final SquareRoundImageView myHeadImageContent;

  @NonNull
  public final TextView myNickNameContentText;

  @NonNull
  public final TextView myNickNameText;

  @NonNull
  public final ImageView myPhotoImage;

  @NonNull
  public final PkProgressView myProgressView;

  @NonNull
  public final PkProgressView myProgressContentView;

  @NonNull
  public final MediumBoldTextView myRateContentText;

  @NonNull
  public final MediumBoldTextView myRateText;

  @NonNull
  public final TextView myTodayRateText;

  @NonNull
  public final TextView myTodayTimeText;

  @NonNull
  public final View partnerContentLine;

  @NonNull
  public final View partnerDataBackground;

  @NonNull
  public final SquareRoundImageView partnerHeadImage;

  @NonNull
  public final SquareRoundImageView partnerHeadImageContent;

  @NonNull
  public final TextView partnerHoneyNumberText;

  @NonNull
  public final View partnerIsLineFlag;

  @NonNull
  public final View partnerIsLineFlagTop;

  @NonNull
  public final NickNameTextView partnerNickNameContentText;

  @NonNull
  public final NickNameTextView partnerNickNameText;

  @NonNull
  public final ImageView partnerPhotoImage;

  @NonNull
  public final PkProgressView partnerProgressContentView;

  @NonNull
  public final PkProgressView partnerProgressView;

  @NonNull
  public final MediumBoldTextView partnerRateContentText;

  @NonNull
  public final MediumBoldTextView partnerRateText;

  @NonNull
  public final TextView partnerStatusText;

  @NonNull
  public final TextView partnerTodayRateText;

  @NonNull
  public final TextView partnerTodayTimeText;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View statusBackground;

  @NonNull
  public final View titleFlagView;

  @NonNull
  public final ConstraintLayout todoParentLayout;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  @NonNull
  public final Space topStatusBarSpace;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final View pointView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so bind is the only way to create an instance. Many parameters
   * share a type (View, ImageView, TextView, ConstraintLayout). The argument list in bind must
   * therefore follow this exact order: swapping two same-typed arguments compiles but binds the
   * wrong widget to a field.
   */
  private ActivityPartnerDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView addViewButton, @NonNull AppBarLayout appBar,
      @NonNull PartnerDetailClickView collapsedPlaceholderView,
      @NonNull TextView completeDaysText, @NonNull PartnerDetailCoordinatorLayout contentLayout,
      @NonNull ImageView desktopImage, @NonNull View flagView, @NonNull View giftClickArea,
      @NonNull ImageView giftImage, @NonNull EasyGuideView guideView,
      @NonNull View honeyRankClickArea, @NonNull ImageView toolbarBackIcon,
      @NonNull ImageView toolbarSureIcon, @NonNull ImageView toolbarThirdIcon,
      @NonNull ImageView topBackgroundImage, @NonNull LoadingParentViewGroup loadingContent,
      @NonNull View moreClickArea, @NonNull View myContentLine, @NonNull View myDataBackground,
      @NonNull SquareRoundImageView myHeadImage, @NonNull SquareRoundImageView myHeadImageContent,
      @NonNull TextView myNickNameContentText, @NonNull TextView myNickNameText,
      @NonNull ImageView myPhotoImage, @NonNull PkProgressView myProgressView,
      @NonNull PkProgressView myProgressContentView,
      @NonNull MediumBoldTextView myRateContentText, @NonNull MediumBoldTextView myRateText,
      @NonNull TextView myTodayRateText, @NonNull TextView myTodayTimeText,
      @NonNull View partnerContentLine, @NonNull View partnerDataBackground,
      @NonNull SquareRoundImageView partnerHeadImage,
      @NonNull SquareRoundImageView partnerHeadImageContent,
      @NonNull TextView partnerHoneyNumberText, @NonNull View partnerIsLineFlag,
      @NonNull View partnerIsLineFlagTop, @NonNull NickNameTextView partnerNickNameContentText,
      @NonNull NickNameTextView partnerNickNameText, @NonNull ImageView partnerPhotoImage,
      @NonNull PkProgressView partnerProgressContentView,
      @NonNull PkProgressView partnerProgressView,
      @NonNull MediumBoldTextView partnerRateContentText,
      @NonNull MediumBoldTextView partnerRateText, @NonNull TextView partnerStatusText,
      @NonNull TextView partnerTodayRateText, @NonNull TextView partnerTodayTimeText,
      @NonNull ConstraintLayout rootContainer, @NonNull View statusBackground,
      @NonNull View titleFlagView, @NonNull ConstraintLayout todoParentLayout,
      @NonNull ConstraintLayout toolBarLayout, @NonNull Space topStatusBarSpace,
      @NonNull MediumBoldTextView titleText, @NonNull View pointView,
      @NonNull ViewPager2 viewPager) {
    // Each parameter goes to the field of the same name, with no checks, because bind has already
    // rejected nulls.
    this.rootLayout = rootLayout;
    this.addViewButton = addViewButton;
    this.appBar = appBar;
    this.collapsedPlaceholderView = collapsedPlaceholderView;
    this.completeDaysText = completeDaysText;
    this.contentLayout = contentLayout;
    this.desktopImage = desktopImage;
    this.flagView = flagView;
    this.giftClickArea = giftClickArea;
    this.giftImage = giftImage;
    this.guideView = guideView;
    this.honeyRankClickArea = honeyRankClickArea;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarSureIcon = toolbarSureIcon;
    this.toolbarThirdIcon = toolbarThirdIcon;
    this.topBackgroundImage = topBackgroundImage;
    this.loadingContent = loadingContent;
    this.moreClickArea = moreClickArea;
    this.myContentLine = myContentLine;
    this.myDataBackground = myDataBackground;
    this.myHeadImage = myHeadImage;
    this.myHeadImageContent = myHeadImageContent;
    this.myNickNameContentText = myNickNameContentText;
    this.myNickNameText = myNickNameText;
    this.myPhotoImage = myPhotoImage;
    this.myProgressView = myProgressView;
    this.myProgressContentView = myProgressContentView;
    this.myRateContentText = myRateContentText;
    this.myRateText = myRateText;
    this.myTodayRateText = myTodayRateText;
    this.myTodayTimeText = myTodayTimeText;
    this.partnerContentLine = partnerContentLine;
    this.partnerDataBackground = partnerDataBackground;
    this.partnerHeadImage = partnerHeadImage;
    this.partnerHeadImageContent = partnerHeadImageContent;
    this.partnerHoneyNumberText = partnerHoneyNumberText;
    this.partnerIsLineFlag = partnerIsLineFlag;
    this.partnerIsLineFlagTop = partnerIsLineFlagTop;
    this.partnerNickNameContentText = partnerNickNameContentText;
    this.partnerNickNameText = partnerNickNameText;
    this.partnerPhotoImage = partnerPhotoImage;
    this.partnerProgressContentView = partnerProgressContentView;
    this.partnerProgressView = partnerProgressView;
    this.partnerRateContentText = partnerRateContentText;
    this.partnerRateText = partnerRateText;
    this.partnerStatusText = partnerStatusText;
    this.partnerTodayRateText = partnerTodayRateText;
    this.partnerTodayTimeText = partnerTodayTimeText;
    this.rootContainer = rootContainer;
    this.statusBackground = statusBackground;
    this.titleFlagView = titleFlagView;
    this.todoParentLayout = todoParentLayout;
    this.toolBarLayout = toolBarLayout;
    this.topStatusBarSpace = topStatusBarSpace;
    this.titleText = titleText;
    this.pointView = pointView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the same reference held in rootContainer.
    return rootLayout;
  }

  @NonNull
  public static ActivityPartnerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater cannot create LayoutParams from the root element's
    // layout attributes. The caller supplies them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that suit it. attachToRoot stays
    // false even when attaching, because with true LayoutInflater.inflate returns the parent
    // rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_partner_detail, parent, false);
    // Attaching is done by hand after inflation, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required id in the freshly inflated tree makes this call throw, so the view is
    // already attached to the parent before the failure is reported.
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being attempted, so after a break it names the one that
    // failed. For example, if giftImage is absent, the lookups up to giftClickArea succeed, id
    // becomes R.id.giftImage, the block breaks, and the message names that resource.
    int id;
    // A labeled block stands in for the repeated error handling. Every break skips the return and
    // lands on the throw below, so only a run where every lookup succeeds reaches the constructor
    // call.
    missingId: {
      id = R.id.addView;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated id binds whichever view the traversal meets first. The generic result is cast
      // on assignment, so a view of the wrong class under a correct id throws ClassCastException
      // here instead of taking the missing-id path.
      ImageView addViewButton = rootView.findViewById(id);
      if (addViewButton == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. When several ids are missing, only the first
      // in this order is reported.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsedPlaceHolder;
      PartnerDetailClickView collapsedPlaceholderView = rootView.findViewById(id);
      if (collapsedPlaceholderView == null) {
        break missingId;
      }

      id = R.id.completeDaysTv;
      TextView completeDaysText = rootView.findViewById(id);
      if (completeDaysText == null) {
        break missingId;
      }

      id = R.id.content;
      // The view with id content must be a PartnerDetailCoordinatorLayout. A plain
      // CoordinatorLayout under that id would fail the cast on assignment.
      PartnerDetailCoordinatorLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desktopImg;
      ImageView desktopImage = rootView.findViewById(id);
      if (desktopImage == null) {
        break missingId;
      }

      id = R.id.flag;
      View flagView = rootView.findViewById(id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.giftClickArea;
      View giftClickArea = rootView.findViewById(id);
      if (giftClickArea == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.guideView;
      EasyGuideView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.honeyRankClickArea;
      View honeyRankClickArea = rootView.findViewById(id);
      if (honeyRankClickArea == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView toolbarBackIcon = rootView.findViewById(id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView toolbarSureIcon = rootView.findViewById(id);
      if (toolbarSureIcon == null) {
        break missingId;
      }

      id = R.id.ivToolbarThird;
      ImageView toolbarThirdIcon = rootView.findViewById(id);
      if (toolbarThirdIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBackgroundImage = rootView.findViewById(id);
      if (topBackgroundImage == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      LoadingParentViewGroup loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.moreClickArea;
      View moreClickArea = rootView.findViewById(id);
      if (moreClickArea == null) {
        break missingId;
      }

      id = R.id.myContentLine;
      View myContentLine = rootView.findViewById(id);
      if (myContentLine == null) {
        break missingId;
      }

      id = R.id.myDataBg;
      View myDataBackground = rootView.findViewById(id);
      if (myDataBackground == null) {
        break missingId;
      }

      id = R.id.myHeadImageView;
      // The my-prefixed and partner-prefixed groups use parallel ids and types. Adding a view to
      // one group does not require a matching view in the other, but each added field needs its
      // own lookup block here.
      SquareRoundImageView myHeadImage = rootView.findViewById(id);
      if (myHeadImage == null) {
        break missingId;
      }

      id = R.id.myHeadImageViewContent;
      SquareRoundImageView myHeadImageContent = rootView.findViewById(id);
      if (myHeadImageContent == null) {
        break missingId;
      }

      id = R.id.myNickNameContentTv;
      TextView myNickNameContentText = rootView.findViewById(id);
      if (myNickNameContentText == null) {
        break missingId;
      }

      id = R.id.myNickNameTv;
      TextView myNickNameText = rootView.findViewById(id);
      if (myNickNameText == null) {
        break missingId;
      }

      id = R.id.myPhotoImg;
      ImageView myPhotoImage = rootView.findViewById(id);
      if (myPhotoImage == null) {
        break missingId;
      }

      id = R.id.myProgress;
      PkProgressView myProgressView = rootView.findViewById(id);
      if (myProgressView == null) {
        break missingId;
      }

      id = R.id.myProgressContent;
      PkProgressView myProgressContentView = rootView.findViewById(id);
      if (myProgressContentView == null) {
        break missingId;
      }

      id = R.id.myRateContentTv;
      MediumBoldTextView myRateContentText = rootView.findViewById(id);
      if (myRateContentText == null) {
        break missingId;
      }

      id = R.id.myRateTv;
      MediumBoldTextView myRateText = rootView.findViewById(id);
      if (myRateText == null) {
        break missingId;
      }

      id = R.id.myTodayRate;
      TextView myTodayRateText = rootView.findViewById(id);
      if (myTodayRateText == null) {
        break missingId;
      }

      id = R.id.myTodayTime;
      TextView myTodayTimeText = rootView.findViewById(id);
      if (myTodayTimeText == null) {
        break missingId;
      }

      id = R.id.partnerContentLine;
      View partnerContentLine = rootView.findViewById(id);
      if (partnerContentLine == null) {
        break missingId;
      }

      id = R.id.partnerDataBg;
      View partnerDataBackground = rootView.findViewById(id);
      if (partnerDataBackground == null) {
        break missingId;
      }

      id = R.id.partnerHeadImageView;
      SquareRoundImageView partnerHeadImage = rootView.findViewById(id);
      if (partnerHeadImage == null) {
        break missingId;
      }

      id = R.id.partnerHeadImageViewContent;
      SquareRoundImageView partnerHeadImageContent = rootView.findViewById(id);
      if (partnerHeadImageContent == null) {
        break missingId;
      }

      id = R.id.partnerHoneyNumberTv;
      TextView partnerHoneyNumberText = rootView.findViewById(id);
      if (partnerHoneyNumberText == null) {
        break missingId;
      }

      id = R.id.partnerIsLineFlag;
      View partnerIsLineFlag = rootView.findViewById(id);
      if (partnerIsLineFlag == null) {
        break missingId;
      }

      id = R.id.partnerIsLineFlagTop;
      View partnerIsLineFlagTop = rootView.findViewById(id);
      if (partnerIsLineFlagTop == null) {
        break missingId;
      }

      id = R.id.partnerNickNameContentTv;
      // These two lookups expect NickNameTextView. The my-side nickname fields are plain TextView,
      // so the two sides cannot share one type for these views.
      NickNameTextView partnerNickNameContentText = rootView.findViewById(id);
      if (partnerNickNameContentText == null) {
        break missingId;
      }

      id = R.id.partnerNickNameTv;
      NickNameTextView partnerNickNameText = rootView.findViewById(id);
      if (partnerNickNameText == null) {
        break missingId;
      }

      id = R.id.partnerPhotoImg;
      ImageView partnerPhotoImage = rootView.findViewById(id);
      if (partnerPhotoImage == null) {
        break missingId;
      }

      id = R.id.partnerProgressContent;
      PkProgressView partnerProgressContentView = rootView.findViewById(id);
      if (partnerProgressContentView == null) {
        break missingId;
      }

      id = R.id.partnerProgressView;
      PkProgressView partnerProgressView = rootView.findViewById(id);
      if (partnerProgressView == null) {
        break missingId;
      }

      id = R.id.partnerRateContentTv;
      MediumBoldTextView partnerRateContentText = rootView.findViewById(id);
      if (partnerRateContentText == null) {
        break missingId;
      }

      id = R.id.partnerRateTv;
      MediumBoldTextView partnerRateText = rootView.findViewById(id);
      if (partnerRateText == null) {
        break missingId;
      }

      id = R.id.partnerStatusTv;
      TextView partnerStatusText = rootView.findViewById(id);
      if (partnerStatusText == null) {
        break missingId;
      }

      id = R.id.partnerTodayRateTv;
      TextView partnerTodayRateText = rootView.findViewById(id);
      if (partnerTodayRateText == null) {
        break missingId;
      }

      id = R.id.partnerTodayTimeTv;
      TextView partnerTodayTimeText = rootView.findViewById(id);
      if (partnerTodayTimeText == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup, so it cannot trigger the missing-id path. A root
      // of any other class throws ClassCastException, even though every id lookup before it
      // succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.statusBg;
      View statusBackground = rootView.findViewById(id);
      if (statusBackground == null) {
        break missingId;
      }

      id = R.id.titleFlag;
      View titleFlagView = rootView.findViewById(id);
      if (titleFlagView == null) {
        break missingId;
      }

      id = R.id.todoParentLayout;
      ConstraintLayout todoParentLayout = rootView.findViewById(id);
      if (todoParentLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBarLayout = rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStatusBarSpace = rootView.findViewById(id);
      if (topStatusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_point;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // ViewPager2 is the last required view. Only after this check passes does the constructor
      // run.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list one for one. rootView is cast
      // again for the private root, producing the same reference as rootContainer.
      return new ActivityPartnerDetailBinding((ConstraintLayout) rootView, addViewButton, appBar,
          collapsedPlaceholderView, completeDaysText, contentLayout, desktopImage, flagView,
          giftClickArea, giftImage, guideView, honeyRankClickArea, toolbarBackIcon, toolbarSureIcon,
          toolbarThirdIcon, topBackgroundImage, loadingContent, moreClickArea, myContentLine,
          myDataBackground, myHeadImage, myHeadImageContent, myNickNameContentText, myNickNameText,
          myPhotoImage, myProgressView, myProgressContentView, myRateContentText, myRateText,
          myTodayRateText, myTodayTimeText, partnerContentLine, partnerDataBackground,
          partnerHeadImage, partnerHeadImageContent, partnerHoneyNumberText, partnerIsLineFlag,
          partnerIsLineFlagTop, partnerNickNameContentText, partnerNickNameText, partnerPhotoImage,
          partnerProgressContentView, partnerProgressView, partnerRateContentText, partnerRateText,
          partnerStatusText, partnerTodayRateText, partnerTodayTimeText, rootContainer,
          statusBackground, titleFlagView, todoParentLayout, toolBarLayout, topStatusBarSpace,
          titleText, pointView, viewPager);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form of the
    // failing id, which is clearer in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException at bind time instead of a null field later. The message
    // identifies exactly one missing view, the first one that failed in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
