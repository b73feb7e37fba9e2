/*
 * Holds typed references to the views of the activity_special_room layout, so callers reach each
 * view through a field instead of repeated lookups. The inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up every required id under the root, wraps the
 * toolbar view in its own nested binding, and hands the results to the private constructor. bind
 * either returns a binding whose every field is non-null or throws, naming the first id it could
 * not find. Beyond these final references the instance keeps no state, and getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SpecialRoomDetailMessageContainer;

/**
 * Implements ViewBinding, so code that expects any binding can reach the root through getRoot.
 * Instances come only from the static factories, because the constructor is private.
 */
public final class ActivitySpecialRoomBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; it is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a binding always points
   * at the views found when it was bound, even if the hierarchy changes later.
   */
  @NonNull
  public final TextView allTimeFlag;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space chatBottomSpace;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final TextView dayTv;

  /**
   * Declared as plain View rather than a subclass, so the layout may use any view type for this id
   * without a cast failing in bind; the same holds for the other View-typed fields.
   */
  @NonNull
  public final View dividerNo1;

  @NonNull
  public final View dividerNo2;

  @NonNull
  public final ImageView firstBg;

  @NonNull
  public final ImageView firstFlag;

  @NonNull
  public final ImageView firstHeadImage;

  @NonNull
  public final TextView firstNameTv;

  @NonNull
  public final TextView firstStudyTime;

  @NonNull
  public final MediumBoldTextView flagTv;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ImageView ivSpecialInfo;

  @NonNull
  public final ImageView ivSpecialManage;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final View masterManageBg;

  @NonNull
  public final Space messageBoardBottomSpace;

  @NonNull
  public final MediumBoldTextView messageBoardFlag;

  @NonNull
  public final SpecialRoomDetailMessageContainer messageContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MediumBoldTextView noTv;

  /**
   * A ConstraintLayout Group is a helper that takes part in layout but draws nothing; changing its
   * visibility applies to every view it references. Callers use this field to reach that helper,
   * not a visible widget.
   */
  @NonNull
  public final Group onlyMasterOptionGroup;

  @NonNull
  public final ConstraintLayout outConstraint;

  @NonNull
  public final TextView personFlag;

  @NonNull
  public final MediumBoldTextView personPercentTv;

  @NonNull
  public final RoundedImageView roomCoverImage;

  @NonNull
  public final ImageView roomMasterCoverImage;

  @NonNull
  public final NickNameTextView roomMasterNameTv;

  @NonNull
  public final TextView roomMasterTv;

  @NonNull
  public final TextView roomNumberTv;

  @NonNull
  public final Space roomStudentInfoBottomSpace;

  @NonNull
  public final ImageView secondBg;

  @NonNull
  public final ImageView secondFlag;

  @NonNull
  public final ImageView secondHeadImage;

  @NonNull
  public final TextView secondNameTv;

  @NonNull
  public final View secondPartBg;

  @NonNull
  public final TextView secondStudyTime;

  @NonNull
  public final ImageView signGroupImage;

  @NonNull
  public final ImageView signGroupNewImage;

  @NonNull
  public final TextView signGroupTv;

  @NonNull
  public final Button startStudyBtn;

  @NonNull
  public final Space startStudySpace;

  /**
   * Typed as FrameLayout, so the element with id state_view_content must be a FrameLayout or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout stateViewContent;

  @NonNull
  public final RecyclerView tagRecy;

  @NonNull
  public final ImageView thirdBg;

  @NonNull
  public final ImageView thirdFlag;

  @NonNull
  public final ImageView thirdHeadImage;

  @NonNull
  public final TextView thirdNameTv;

  @NonNull
  public final TextView thirdStudyTime;

  @NonNull
  public final MediumBoldTextView timeTv;

  /**
   * Not a view but a nested binding built from the toolbar view, so the toolbar's own children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutToolbarSpecialBinding toolbarBinding;

  @NonNull
  public final View topPart;

  @NonNull
  public final TextView tvSpecialInfo;

  @NonNull
  public final TextView tvSpecialManage;

  @NonNull
  public final View unRedChartFlag;

  @NonNull
  public final View vPerson;

  @NonNull
  public final View vRank;

  @NonNull
  public final TextView whiteModeTv;

  /**
   * Stores the references without checking them. It relies on bind having already rejected every
   * null, which is why the fields can be marked NonNull.
   */
  private ActivitySpecialRoomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allTimeFlag, @NonNull Space bottomSpace, @NonNull Space chatBottomSpace,
      @NonNull ImageView chatImage, @NonNull TextView chatTv, @NonNull TextView dayTv,
      @NonNull View dividerNo1, @NonNull View dividerNo2, @NonNull ImageView firstBg,
      @NonNull ImageView firstFlag, @NonNull ImageView firstHeadImage,
      @NonNull TextView firstNameTv, @NonNull TextView firstStudyTime,
      @NonNull MediumBoldTextView flagTv, @NonNull ImageView imageFlag,
      @NonNull ImageView ivSpecialInfo, @NonNull ImageView ivSpecialManage,
      @NonNull TextView levelTv, @NonNull View masterManageBg, @NonNull Space messageBoardBottomSpace,
      @NonNull MediumBoldTextView messageBoardFlag,
      @NonNull SpecialRoomDetailMessageContainer messageContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull MediumBoldTextView noTv,
      @NonNull Group onlyMasterOptionGroup, @NonNull ConstraintLayout outConstraint,
      @NonNull TextView personFlag, @NonNull MediumBoldTextView personPercentTv,
      @NonNull RoundedImageView roomCoverImage, @NonNull ImageView roomMasterCoverImage,
      @NonNull NickNameTextView roomMasterNameTv, @NonNull TextView roomMasterTv,
      @NonNull TextView roomNumberTv, @NonNull Space roomStudentInfoBottomSpace,
      @NonNull ImageView secondBg, @NonNull ImageView secondFlag,
      @NonNull ImageView secondHeadImage, @NonNull TextView secondNameTv,
      @NonNull View secondPartBg, @NonNull TextView secondStudyTime,
      @NonNull ImageView signGroupImage, @NonNull ImageView signGroupNewImage,
      @NonNull TextView signGroupTv, @NonNull Button startStudyBtn,
      @NonNull Space startStudySpace, @NonNull FrameLayout stateViewContent,
      @NonNull RecyclerView tagRecy, @NonNull ImageView thirdBg, @NonNull ImageView thirdFlag,
      @NonNull ImageView thirdHeadImage, @NonNull TextView thirdNameTv,
      @NonNull TextView thirdStudyTime, @NonNull MediumBoldTextView timeTv,
      @NonNull LayoutToolbarSpecialBinding toolbarBinding, @NonNull View topPart,
      @NonNull TextView tvSpecialInfo, @NonNull TextView tvSpecialManage,
      @NonNull View unRedChartFlag, @NonNull View vPerson, @NonNull View vRank,
      @NonNull TextView whiteModeTv) {
    // Each parameter is copied into the field of the same name. Many parameters share a type, so
    // the names, not the compiler, keep each view in its field.
    this.rootView = rootView;
    this.allTimeFlag = allTimeFlag;
    this.bottomSpace = bottomSpace;
    this.chatBottomSpace = chatBottomSpace;
    this.chatImage = chatImage;
    this.chatTv = chatTv;
    this.dayTv = dayTv;
    this.dividerNo1 = dividerNo1;
    this.dividerNo2 = dividerNo2;
    this.firstBg = firstBg;
    this.firstFlag = firstFlag;
    this.firstHeadImage = firstHeadImage;
    this.firstNameTv = firstNameTv;
    this.firstStudyTime = firstStudyTime;
    this.flagTv = flagTv;
    this.imageFlag = imageFlag;
    this.ivSpecialInfo = ivSpecialInfo;
    this.ivSpecialManage = ivSpecialManage;
    this.levelTv = levelTv;
    this.masterManageBg = masterManageBg;
    this.messageBoardBottomSpace = messageBoardBottomSpace;
    this.messageBoardFlag = messageBoardFlag;
    this.messageContainer = messageContainer;
    this.nestedScrollView = nestedScrollView;
    this.noTv = noTv;
    this.onlyMasterOptionGroup = onlyMasterOptionGroup;
    this.outConstraint = outConstraint;
    this.personFlag = personFlag;
    this.personPercentTv = personPercentTv;
    this.roomCoverImage = roomCoverImage;
    this.roomMasterCoverImage = roomMasterCoverImage;
    this.roomMasterNameTv = roomMasterNameTv;
    this.roomMasterTv = roomMasterTv;
    this.roomNumberTv = roomNumberTv;
    this.roomStudentInfoBottomSpace = roomStudentInfoBottomSpace;
    this.secondBg = secondBg;
    this.secondFlag = secondFlag;
    this.secondHeadImage = secondHeadImage;
    this.secondNameTv = secondNameTv;
    this.secondPartBg = secondPartBg;
    this.secondStudyTime = secondStudyTime;
    this.signGroupImage = signGroupImage;
    this.signGroupNewImage = signGroupNewImage;
    this.signGroupTv = signGroupTv;
    this.startStudyBtn = startStudyBtn;
    this.startStudySpace = startStudySpace;
    this.stateViewContent = stateViewContent;
    this.tagRecy = tagRecy;
    this.thirdBg = thirdBg;
    this.thirdFlag = thirdFlag;
    this.thirdHeadImage = thirdHeadImage;
    this.thirdNameTv = thirdNameTv;
    this.thirdStudyTime = thirdStudyTime;
    this.timeTv = timeTv;
    this.toolbarBinding = toolbarBinding;
    this.topPart = topPart;
    this.tvSpecialInfo = tvSpecialInfo;
    this.tvSpecialManage = tvSpecialManage;
    this.unRedChartFlag = unRedChartFlag;
    this.vPerson = vPerson;
    this.vRank = vRank;
    this.whiteModeTv = whiteModeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the bound hierarchy, the view a caller adds to a window or a parent; the
    // other fields are descendants of it or the root itself.
    return rootView;
  }

  @NonNull
  public static ActivitySpecialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to create LayoutParams for the
    // root. The root's layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asked to attach. Giving the inflater the
    // parent still lets it build LayoutParams for the root from the parent, and attaching is done
    // separately below, so inflate always gets back the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_special_room, parent, false);
    if (attachToParent) {
      // Adding after inflation puts the root in the parent's view hierarchy before bind runs; bind
      // searches only below the root, so the parent plays no part in the lookups.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialRoomBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Labelled block: every break jumps past the return to the throw after the block, with id
    // still holding the last value assigned. For example, if allTimeFlag and bottomSpace are found
    // but chatBottomSpace is not, id equals R.id.chatBottomSpace when the break runs, and the
    // message names that id.
    missingId: {
      id = R.id.allTimeFlag;
      // findViewById checks the root itself and then its descendants, returning the first match.
      // If several views share an id, only the first one found is bound. The order of the lookups
      // below decides which missing id is reported when more than one is absent.
      TextView allTimeFlag = (TextView) rootView.findViewById(id);
      if (allTimeFlag == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.chatBottomSpace;
      Space chatBottomSpace = (Space) rootView.findViewById(id);
      if (chatBottomSpace == null) {
        break missingId;
      }

      id = R.id.chatImage;
      ImageView chatImage = (ImageView) rootView.findViewById(id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chatTv;
      TextView chatTv = (TextView) rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = (TextView) rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.dividerNo1;
      // No cast, so any view type with this id passes; only its absence breaks out of the block.
      View dividerNo1 = rootView.findViewById(id);
      if (dividerNo1 == null) {
        break missingId;
      }

      id = R.id.dividerNo2;
      View dividerNo2 = rootView.findViewById(id);
      if (dividerNo2 == null) {
        break missingId;
      }

      id = R.id.firstBg;
      ImageView firstBg = (ImageView) rootView.findViewById(id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.firstFlag;
      ImageView firstFlag = (ImageView) rootView.findViewById(id);
      if (firstFlag == null) {
        break missingId;
      }

      id = R.id.firstHeadImage;
      ImageView firstHeadImage = (ImageView) rootView.findViewById(id);
      if (firstHeadImage == null) {
        break missingId;
      }

      id = R.id.firstNameTv;
      TextView firstNameTv = (TextView) rootView.findViewById(id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.firstStudyTime;
      TextView firstStudyTime = (TextView) rootView.findViewById(id);
      if (firstStudyTime == null) {
        break missingId;
      }

      id = R.id.flagTv;
      // The cast means a view with this id but of another class throws ClassCastException here,
      // not the missing-view exception; the same applies to every cast lookup in this method.
      MediumBoldTextView flagTv = (MediumBoldTextView) rootView.findViewById(id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      ImageView imageFlag = (ImageView) rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camel case; the id expression, not the
      // field name, must match the layout. The same pattern appears for iv_special_manage,
      // state_view_content, tv_special_info, tv_special_manage, v_person and v_rank.
      id = R.id.iv_special_info;
      ImageView ivSpecialInfo = (ImageView) rootView.findViewById(id);
      if (ivSpecialInfo == null) {
        break missingId;
      }

      id = R.id.iv_special_manage;
      ImageView ivSpecialManage = (ImageView) rootView.findViewById(id);
      if (ivSpecialManage == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = (TextView) rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      // The id is spelled masterMangeBg while the field is masterManageBg. Renaming either one
      // means changing this line, the layout and the callers of the field together.
      id = R.id.masterMangeBg;
      View masterManageBg = rootView.findViewById(id);
      if (masterManageBg == null) {
        break missingId;
      }

      id = R.id.messageBoardBottomSpace;
      Space messageBoardBottomSpace = (Space) rootView.findViewById(id);
      if (messageBoardBottomSpace == null) {
        break missingId;
      }

      id = R.id.messageBoardFlag;
      MediumBoldTextView messageBoardFlag = (MediumBoldTextView) rootView.findViewById(id);
      if (messageBoardFlag == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      SpecialRoomDetailMessageContainer messageContainer = (SpecialRoomDetailMessageContainer) rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noTv;
      MediumBoldTextView noTv = (MediumBoldTextView) rootView.findViewById(id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.onlyMasterOptionGroup;
      // A Group is found by id like any view, so a layout without this helper fails here with its
      // id in the message.
      Group onlyMasterOptionGroup = (Group) rootView.findViewById(id);
      if (onlyMasterOptionGroup == null) {
        break missingId;
      }

      id = R.id.outConstraint;
      ConstraintLayout outConstraint = (ConstraintLayout) rootView.findViewById(id);
      if (outConstraint == null) {
        break missingId;
      }

      id = R.id.personFlag;
      TextView personFlag = (TextView) rootView.findViewById(id);
      if (personFlag == null) {
        break missingId;
      }

      id = R.id.personPercentTv;
      MediumBoldTextView personPercentTv = (MediumBoldTextView) rootView.findViewById(id);
      if (personPercentTv == null) {
        break missingId;
      }

      id = R.id.roomCoverImage;
      // The layout must declare this element as RoundedImageView or a subclass; a plain ImageView
      // with this id would fail the cast.
      RoundedImageView roomCoverImage = (RoundedImageView) rootView.findViewById(id);
      if (roomCoverImage == null) {
        break missingId;
      }

      id = R.id.roomMasterCoverImage;
      ImageView roomMasterCoverImage = (ImageView) rootView.findViewById(id);
      if (roomMasterCoverImage == null) {
        break missingId;
      }

      id = R.id.roomMasterNameTv;
      // Typed as NickNameTextView, so the layout element with this id must be that class or a
      // subclass for the cast to succeed.
      NickNameTextView roomMasterNameTv = (NickNameTextView) rootView.findViewById(id);
      if (roomMasterNameTv == null) {
        break missingId;
      }

      id = R.id.roomMasterTv;
      TextView roomMasterTv = (TextView) rootView.findViewById(id);
      if (roomMasterTv == null) {
        break missingId;
      }

      id = R.id.roomNumberTv;
      TextView roomNumberTv = (TextView) rootView.findViewById(id);
      if (roomNumberTv == null) {
        break missingId;
      }

      id = R.id.roomStudentInfoBottomSpace;
      Space roomStudentInfoBottomSpace = (Space) rootView.findViewById(id);
      if (roomStudentInfoBottomSpace == null) {
        break missingId;
      }

      id = R.id.secondBg;
      ImageView secondBg = (ImageView) rootView.findViewById(id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.secondFlag;
      ImageView secondFlag = (ImageView) rootView.findViewById(id);
      if (secondFlag == null) {
        break missingId;
      }

      id = R.id.secondHeadImage;
      ImageView secondHeadImage = (ImageView) rootView.findViewById(id);
      if (secondHeadImage == null) {
        break missingId;
      }

      id = R.id.secondNameTv;
      TextView secondNameTv = (TextView) rootView.findViewById(id);
      if (secondNameTv == null) {
        break missingId;
      }

      id = R.id.secondPartBg;
      View secondPartBg = rootView.findViewById(id);
      if (secondPartBg == null) {
        break missingId;
      }

      id = R.id.secondStudyTime;
      TextView secondStudyTime = (TextView) rootView.findViewById(id);
      if (secondStudyTime == null) {
        break missingId;
      }

      id = R.id.signGroupImage;
      ImageView signGroupImage = (ImageView) rootView.findViewById(id);
      if (signGroupImage == null) {
        break missingId;
      }

      id = R.id.signGroupNewImage;
      ImageView signGroupNewImage = (ImageView) rootView.findViewById(id);
      if (signGroupNewImage == null) {
        break missingId;
      }

      id = R.id.signGroupTv;
      TextView signGroupTv = (TextView) rootView.findViewById(id);
      if (signGroupTv == null) {
        break missingId;
      }

      id = R.id.startStudyBtn;
      // A Button cast, so the element must be a Button or a subclass.
      Button startStudyBtn = (Button) rootView.findViewById(id);
      if (startStudyBtn == null) {
        break missingId;
      }

      id = R.id.startStudySpace;
      Space startStudySpace = (Space) rootView.findViewById(id);
      if (startStudySpace == null) {
        break missingId;
      }

      id = R.id.state_view_content;
      FrameLayout stateViewContent = (FrameLayout) rootView.findViewById(id);
      if (stateViewContent == null) {
        break missingId;
      }

      id = R.id.tagRecy;
      RecyclerView tagRecy = (RecyclerView) rootView.findViewById(id);
      if (tagRecy == null) {
        break missingId;
      }

      id = R.id.thirdBg;
      ImageView thirdBg = (ImageView) rootView.findViewById(id);
      if (thirdBg == null) {
        break missingId;
      }

      id = R.id.thirdFlag;
      ImageView thirdFlag = (ImageView) rootView.findViewById(id);
      if (thirdFlag == null) {
        break missingId;
      }

      id = R.id.thirdHeadImage;
      ImageView thirdHeadImage = (ImageView) rootView.findViewById(id);
      if (thirdHeadImage == null) {
        break missingId;
      }

      id = R.id.thirdNameTv;
      TextView thirdNameTv = (TextView) rootView.findViewById(id);
      if (thirdNameTv == null) {
        break missingId;
      }

      id = R.id.thirdStudyTime;
      TextView thirdStudyTime = (TextView) rootView.findViewById(id);
      if (thirdStudyTime == null) {
        break missingId;
      }

      id = R.id.timeTv;
      MediumBoldTextView timeTv = (MediumBoldTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because the toolbar is bound by its own binding class, not used
      // directly as a widget.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a non-null
      // view. Its own lookups search below this toolbar view, not the whole root.
      LayoutToolbarSpecialBinding toolbarBinding = LayoutToolbarSpecialBinding.bind(toolbar);

      id = R.id.topPart;
      View topPart = rootView.findViewById(id);
      if (topPart == null) {
        break missingId;
      }

      id = R.id.tv_special_info;
      TextView tvSpecialInfo = (TextView) rootView.findViewById(id);
      if (tvSpecialInfo == null) {
        break missingId;
      }

      id = R.id.tv_special_manage;
      TextView tvSpecialManage = (TextView) rootView.findViewById(id);
      if (tvSpecialManage == null) {
        break missingId;
      }

      id = R.id.unRedChartFlag;
      View unRedChartFlag = rootView.findViewById(id);
      if (unRedChartFlag == null) {
        break missingId;
      }

      id = R.id.v_person;
      View vPerson = rootView.findViewById(id);
      if (vPerson == null) {
        break missingId;
      }

      id = R.id.v_rank;
      View vRank = rootView.findViewById(id);
      if (vRank == null) {
        break missingId;
      }

      id = R.id.whiteModeTv;
      TextView whiteModeTv = (TextView) rootView.findViewById(id);
      if (whiteModeTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Because many
      // neighbours share a type, such as TextView, ImageView or View, swapping two of them would
      // still compile but would wire a field to the wrong view. The root cast requires the
      // layout's top element to be a LinearLayout.
      return new ActivitySpecialRoomBinding((LinearLayout) rootView, allTimeFlag, bottomSpace,
          chatBottomSpace, chatImage, chatTv, dayTv, dividerNo1, dividerNo2, firstBg, firstFlag,
          firstHeadImage, firstNameTv, firstStudyTime, flagTv, imageFlag, ivSpecialInfo,
          ivSpecialManage, levelTv, masterManageBg, messageBoardBottomSpace, messageBoardFlag,
          messageContainer, nestedScrollView, noTv, onlyMasterOptionGroup, outConstraint, personFlag,
          personPercentTv, roomCoverImage, roomMasterCoverImage, roomMasterNameTv, roomMasterTv,
          roomNumberTv, roomStudentInfoBottomSpace, secondBg, secondFlag, secondHeadImage,
          secondNameTv, secondPartBg, secondStudyTime, signGroupImage, signGroupNewImage,
          signGroupTv, startStudyBtn, startStudySpace, stateViewContent, tagRecy, thirdBg,
          thirdFlag, thirdHeadImage, thirdNameTv, thirdStudyTime, timeTv, toolbarBinding, topPart,
          tvSpecialInfo, tvSpecialManage, unRedChartFlag, vPerson, vRank, whiteModeTv);
    }
    // getResourceName returns the full name, such as "com.solnevik.schedule:id/allTimeFlag", so the
    // message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate get either a fully
    // populated binding or this exception, never a partial object. concat joins the fixed prefix
    // with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
