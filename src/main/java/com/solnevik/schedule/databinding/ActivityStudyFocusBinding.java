/*
 * Binds the layout activity_study_focus to one object whose public fields give typed access to its
 * views. inflate builds the view tree and hands the root to bind, which looks each view up by id
 * in a fixed order and passes them all to the private constructor. Thirty-four lookups are
 * required and nine are optional: a missing required view makes bind throw, and a missing optional
 * one leaves its field null. The ConstraintLayout root is returned by getRoot and is also stored
 * in layout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CountDownTextView;
import com.solnevik.schedule.widgets.MediumBoldTextView;

/**
 * 专注、休息公用页面
 */
public final class ActivityStudyFocusBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it, and it is the same object that the public layout field holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required fields like this one are never null once bind returns, because bind throws before
   * construction if any is missing.
   */
  @NonNull
  public final TextView bgmTv;

  /**
   * A ConstraintLayout Group: it is not a parent of views but sets the visibility of all the views
   * it references at once.
   */
  @NonNull
  public final Group friendGroup;

  @NonNull
  public final TextView friendTimeTv;

  @NonNull
  public final ImageView goNoteImage;

  /**
   * Required Group; showing or hiding it shows or hides every view it references, like
   * friendGroup.
   */
  @NonNull
  public final Group gpFocus;

  /**
   * Required Group, separate from gpFocus, so the two sets of referenced views can be switched
   * independently.
   */
  @NonNull
  public final Group gpFocusRestingTimeOut;

  @NonNull
  public final ImageView inviteImg;

  /**
   * Declared as plain View, so any widget class under invitedClickArea satisfies the lookup.
   */
  @NonNull
  public final View invitedClickArea;

  /**
   * Optional: bind keeps whatever findViewById returns, so this is null when the inflated layout
   * has no invitedNewFlag view; check before use.
   */
  @Nullable
  public final ImageView invitedNewFlag;

  @NonNull
  public final TextView invitedTv;

  /**
   * Not looked up by id: bind fills it by casting the root, so it refers to the same view as
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFriendStatus;

  @NonNull
  public final ImageView ivStudyDesk;

  /**
   * Optional like invitedNewFlag; may be null.
   */
  @Nullable
  public final ImageView ivStudyDeskLeft;

  @NonNull
  public final ImageView ivStudyDeskRelaxing;

  @NonNull
  public final ImageView ivStudyMusic;

  @NonNull
  public final ImageView ivStudyPaper;

  @NonNull
  public final ImageView ivStudyRoate;

  @NonNull
  public final ImageView ivStudyScreen;

  @NonNull
  public final ImageView ivStudyStore;

  @NonNull
  public final ImageView ivUserStatus;

  @NonNull
  public final ImageView ivVipScreen;

  /**
   * Starts a run of five optional fields, through reversalWarningGroup, that bind fetches back to
   * back without checks; any of them may be null.
   */
  @Nullable
  public final Group otherStudyMode;

  @Nullable
  public final TextView pleaseReversalTv;

  @Nullable
  public final ImageView reversalBg;

  @Nullable
  public final CountDownTextView reversalCountDownWarningTv;

  @Nullable
  public final Group reversalWarningGroup;

  @NonNull
  public final TextView rotateTv;

  @NonNull
  public final TextView screenTv;

  /**
   * Optional; null when the layout lacks stopReversalStudyTv.
   */
  @Nullable
  public final TextView stopReversalStudyTv;

  @NonNull
  public final TextView tvContinueFocus;

  /**
   * Required and declared as CountDownTextView, so the view under tv_focus_status must be that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final CountDownTextView tvFocusStatus;

  /**
   * Optional; the only MediumBoldTextView field that may be null, unlike tvStudyPause and
   * tvStudyStop.
   */
  @Nullable
  public final MediumBoldTextView tvFocusTitle;

  @NonNull
  public final TextView tvFriendStudyGoal;

  @NonNull
  public final TextView tvPaperNumber;

  @NonNull
  public final TextView tvRelaxStop;

  @NonNull
  public final TextView tvRelaxStudyContinue;

  @NonNull
  public final TextView tvStudyGoal;

  @NonNull
  public final MediumBoldTextView tvStudyPause;

  @NonNull
  public final MediumBoldTextView tvStudyStop;

  @NonNull
  public final CountDownTextView tvTimer;

  @NonNull
  public final View vButtonBg;

  @NonNull
  public final View vLineCenter;

  private ActivityStudyFocusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bgmTv,
      @NonNull Group friendGroup, @NonNull TextView friendTimeTv, @NonNull ImageView goNoteImage,
      @NonNull Group gpFocus, @NonNull Group gpFocusRestingTimeOut, @NonNull ImageView inviteImg,
      @NonNull View invitedClickArea, @Nullable ImageView invitedNewFlag,
      @NonNull TextView invitedTv, @NonNull ConstraintLayout layout, @NonNull ImageView ivBack,
      @NonNull ImageView ivFriendStatus, @NonNull ImageView ivStudyDesk,
      @Nullable ImageView ivStudyDeskLeft, @NonNull ImageView ivStudyDeskRelaxing,
      @NonNull ImageView ivStudyMusic, @NonNull ImageView ivStudyPaper,
      @NonNull ImageView ivStudyRoate, @NonNull ImageView ivStudyScreen,
      @NonNull ImageView ivStudyStore, @NonNull ImageView ivUserStatus,
      @NonNull ImageView ivVipScreen, @Nullable Group otherStudyMode,
      @Nullable TextView pleaseReversalTv, @Nullable ImageView reversalBg,
      @Nullable CountDownTextView reversalCountDownWarningTv,
      @Nullable Group reversalWarningGroup, @NonNull TextView rotateTv,
      @NonNull TextView screenTv, @Nullable TextView stopReversalStudyTv,
      @NonNull TextView tvContinueFocus, @NonNull CountDownTextView tvFocusStatus,
      @Nullable MediumBoldTextView tvFocusTitle, @NonNull TextView tvFriendStudyGoal,
      @NonNull TextView tvPaperNumber, @NonNull TextView tvRelaxStop,
      @NonNull TextView tvRelaxStudyContinue, @NonNull TextView tvStudyGoal,
      @NonNull MediumBoldTextView tvStudyPause, @NonNull MediumBoldTextView tvStudyStop,
      @NonNull CountDownTextView tvTimer, @NonNull View vButtonBg, @NonNull View vLineCenter) {
    this.rootView = rootView;
    this.bgmTv = bgmTv;
    this.friendGroup = friendGroup;
    this.friendTimeTv = friendTimeTv;
    this.goNoteImage = goNoteImage;
    this.gpFocus = gpFocus;
    this.gpFocusRestingTimeOut = gpFocusRestingTimeOut;
    this.inviteImg = inviteImg;
    this.invitedClickArea = invitedClickArea;
    this.invitedNewFlag = invitedNewFlag;
    this.invitedTv = invitedTv;
    this.layout = layout;
    this.ivBack = ivBack;
    this.ivFriendStatus = ivFriendStatus;
    this.ivStudyDesk = ivStudyDesk;
    this.ivStudyDeskLeft = ivStudyDeskLeft;
    this.ivStudyDeskRelaxing = ivStudyDeskRelaxing;
    this.ivStudyMusic = ivStudyMusic;
    this.ivStudyPaper = ivStudyPaper;
    this.ivStudyRoate = ivStudyRoate;
    this.ivStudyScreen = ivStudyScreen;
    this.ivStudyStore = ivStudyStore;
    this.ivUserStatus = ivUserStatus;
    this.ivVipScreen = ivVipScreen;
    this.otherStudyMode = otherStudyMode;
    this.pleaseReversalTv = pleaseReversalTv;
    this.reversalBg = reversalBg;
    this.reversalCountDownWarningTv = reversalCountDownWarningTv;
    this.reversalWarningGroup = reversalWarningGroup;
    this.rotateTv = rotateTv;
    this.screenTv = screenTv;
    this.stopReversalStudyTv = stopReversalStudyTv;
    this.tvContinueFocus = tvContinueFocus;
    this.tvFocusStatus = tvFocusStatus;
    this.tvFocusTitle = tvFocusTitle;
    this.tvFriendStudyGoal = tvFriendStudyGoal;
    this.tvPaperNumber = tvPaperNumber;
    this.tvRelaxStop = tvRelaxStop;
    this.tvRelaxStudyContinue = tvRelaxStudyContinue;
    this.tvStudyGoal = tvStudyGoal;
    this.tvStudyPause = tvStudyPause;
    this.tvStudyStop = tvStudyStop;
    this.tvTimer = tvTimer;
    this.vButtonBg = vButtonBg;
    this.vLineCenter = vLineCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply to the root, but always attaches separately below;
    // with attachToParent true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.activity_study_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view;
    // optional views are looked up without a check.
    int id;
    // For example, if bgmTv and friendGroup are found but friendTimeTv is not, id still holds
    // R.id.friendTimeTv when the break runs and the exception names it; views checked later are
    // not reported until that one exists.
    missingId: {
      id = R.id.bgmTv;
      // findViewById is generic, so this assignment casts to TextView; a view of another class
      // under bgmTv throws ClassCastException instead of counting as missing, and the same holds
      // for every typed lookup below.
      TextView bgmTv = rootView.findViewById(id);
      if (bgmTv == null) {
        break missingId;
      }

      id = R.id.friendGroup;
      Group friendGroup = rootView.findViewById(id);
      if (friendGroup == null) {
        break missingId;
      }

      id = R.id.friendTimeTv;
      TextView friendTimeTv = rootView.findViewById(id);
      if (friendTimeTv == null) {
        break missingId;
      }

      id = R.id.goNoteImage;
      ImageView goNoteImage = rootView.findViewById(id);
      if (goNoteImage == null) {
        break missingId;
      }

      id = R.id.gp_focus;
      Group gpFocus = rootView.findViewById(id);
      if (gpFocus == null) {
        break missingId;
      }

      id = R.id.gp_focus_resting_time_out;
      Group gpFocusRestingTimeOut = rootView.findViewById(id);
      if (gpFocusRestingTimeOut == null) {
        break missingId;
      }

      id = R.id.inviteImg;
      ImageView inviteImg = rootView.findViewById(id);
      if (inviteImg == null) {
        break missingId;
      }

      id = R.id.invitedClickArea;
      View invitedClickArea = rootView.findViewById(id);
      if (invitedClickArea == null) {
        break missingId;
      }

      // Optional lookup: the id is passed inline and the local id is left unchanged, so an
      // optional view can never be the one named in the exception.
      ImageView invitedNewFlag = rootView.findViewById(R.id.invitedNewFlag);

      id = R.id.invitedTv;
      TextView invitedTv = rootView.findViewById(id);
      if (invitedTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_friend_status;
      ImageView ivFriendStatus = rootView.findViewById(id);
      if (ivFriendStatus == null) {
        break missingId;
      }

      id = R.id.iv_study_desk;
      ImageView ivStudyDesk = rootView.findViewById(id);
      if (ivStudyDesk == null) {
        break missingId;
      }

      // Optional, handled like invitedNewFlag.
      ImageView ivStudyDeskLeft = rootView.findViewById(R.id.iv_study_desk_left);

      id = R.id.iv_study_desk_relaxing;
      ImageView ivStudyDeskRelaxing = rootView.findViewById(id);
      if (ivStudyDeskRelaxing == null) {
        break missingId;
      }

      id = R.id.iv_study_music;
      ImageView ivStudyMusic = rootView.findViewById(id);
      if (ivStudyMusic == null) {
        break missingId;
      }

      id = R.id.iv_study_paper;
      ImageView ivStudyPaper = rootView.findViewById(id);
      if (ivStudyPaper == null) {
        break missingId;
      }

      id = R.id.iv_study_roate;
      ImageView ivStudyRoate = rootView.findViewById(id);
      if (ivStudyRoate == null) {
        break missingId;
      }

      id = R.id.iv_study_screen;
      ImageView ivStudyScreen = rootView.findViewById(id);
      if (ivStudyScreen == null) {
        break missingId;
      }

      id = R.id.iv_study_store;
      ImageView ivStudyStore = rootView.findViewById(id);
      if (ivStudyStore == null) {
        break missingId;
      }

      id = R.id.iv_user_status;
      ImageView ivUserStatus = rootView.findViewById(id);
      if (ivUserStatus == null) {
        break missingId;
      }

      id = R.id.iv_vip_screen;
      ImageView ivVipScreen = rootView.findViewById(id);
      if (ivVipScreen == null) {
        break missingId;
      }

      // Five optional lookups follow; each result is kept as-is, null included, and none can stop
      // the binding.
      Group otherStudyMode = rootView.findViewById(R.id.otherStudyMode);

      TextView pleaseReversalTv = rootView.findViewById(R.id.pleaseReversalTv);

      ImageView reversalBg = rootView.findViewById(R.id.reversalBg);

      CountDownTextView reversalCountDownWarningTv =
          rootView.findViewById(R.id.reversalCountDownWarningTv);

      Group reversalWarningGroup = rootView.findViewById(R.id.reversalWarningGroup);

      // This cast runs before rotateTv and the later required checks, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when those views are missing too.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rotateTv;
      TextView rotateTv = rootView.findViewById(id);
      if (rotateTv == null) {
        break missingId;
      }

      id = R.id.screenTv;
      TextView screenTv = rootView.findViewById(id);
      if (screenTv == null) {
        break missingId;
      }

      // Optional; sits between required checks without changing id.
      TextView stopReversalStudyTv = rootView.findViewById(R.id.stopReversalStudyTv);

      id = R.id.tv_continue_focus;
      TextView tvContinueFocus = rootView.findViewById(id);
      if (tvContinueFocus == null) {
        break missingId;
      }

      id = R.id.tv_focus_status;
      CountDownTextView tvFocusStatus = rootView.findViewById(id);
      if (tvFocusStatus == null) {
        break missingId;
      }

      // Optional; no check, so tvFocusTitle may be null.
      MediumBoldTextView tvFocusTitle = rootView.findViewById(R.id.tv_focus_title);

      id = R.id.tv_friend_study_goal;
      TextView tvFriendStudyGoal = rootView.findViewById(id);
      if (tvFriendStudyGoal == null) {
        break missingId;
      }

      id = R.id.tv_paper_number;
      TextView tvPaperNumber = rootView.findViewById(id);
      if (tvPaperNumber == null) {
        break missingId;
      }

      id = R.id.tv_relax_stop;
      TextView tvRelaxStop = rootView.findViewById(id);
      if (tvRelaxStop == null) {
        break missingId;
      }

      id = R.id.tv_relax_study_continue;
      TextView tvRelaxStudyContinue = rootView.findViewById(id);
      if (tvRelaxStudyContinue == null) {
        break missingId;
      }

      id = R.id.tv_study_goal;
      TextView tvStudyGoal = rootView.findViewById(id);
      if (tvStudyGoal == null) {
        break missingId;
      }

      id = R.id.tv_study_pause;
      MediumBoldTextView tvStudyPause = rootView.findViewById(id);
      if (tvStudyPause == null) {
        break missingId;
      }

      id = R.id.tv_study_stop;
      MediumBoldTextView tvStudyStop = rootView.findViewById(id);
      if (tvStudyStop == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      CountDownTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.v_button_bg;
      View vButtonBg = rootView.findViewById(id);
      if (vButtonBg == null) {
        break missingId;
      }

      // Last required check; passing it means all thirty-four checked lookups succeeded.
      id = R.id.v_line_center;
      View vLineCenter = rootView.findViewById(id);
      if (vLineCenter == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and layout end up the same object;
      // argument order must match the constructor's parameter list exactly, since many
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityStudyFocusBinding((ConstraintLayout) rootView, bgmTv, friendGroup,
          friendTimeTv, goNoteImage, gpFocus, gpFocusRestingTimeOut, inviteImg, invitedClickArea,
          invitedNewFlag, invitedTv, layout, ivBack, ivFriendStatus, ivStudyDesk, ivStudyDeskLeft,
          ivStudyDeskRelaxing, ivStudyMusic, ivStudyPaper, ivStudyRoate, ivStudyScreen,
          ivStudyStore, ivUserStatus, ivVipScreen, otherStudyMode, pleaseReversalTv, reversalBg,
          reversalCountDownWarningTv, reversalWarningGroup, rotateTv, screenTv, stopReversalStudyTv,
          tvContinueFocus, tvFocusStatus, tvFocusTitle, tvFriendStudyGoal, tvPaperNumber,
          tvRelaxStop, tvRelaxStudyContinue, tvStudyGoal, tvStudyPause, tvStudyStop, tvTimer,
          vButtonBg, vLineCenter);
    }
    // Turns the numeric id into a readable name in package:type/entry form, for example ending in
    // id/tv_timer, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a layout that lacks a required view fails at binding
    // time rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
