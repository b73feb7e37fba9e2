/*
 * Turns the activity_challenge layout into a holder of twenty typed child views plus the root.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * looks the views up one by one and stops at the first absent id, reporting it by name. Because of
 * that, a maintainer who adds or renames a view in the layout must add a matching lookup and
 * field. The class keeps only these final references and shares no state between instances.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.ChallengePersonViewGroup;
import com.solnevik.schedule.widgets.CountDownView;

public final class ActivityChallengeBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final View challengeCompleteFlag;

  @NonNull
  public final View challengeJoinFlag;

  @NonNull
  public final TextView challengeRecordTv;

  @NonNull
  public final ImageView challengeRuleImg;

  @NonNull
  public final TextView challengeStateDescTv;

  @NonNull
  public final TextView continueEndFlag;

  @NonNull
  public final TextView continueFlag;

  /**
   * Typed as the project's CountDownView, so the view with this id in the layout must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView optionBtn;

  @NonNull
  public final View personBgView;

  @NonNull
  public final TextView personDescTv;

  /**
   * Declared as ChallengePersonViewGroup here, while the charge-center binding has a personView of
   * plain View type. The same field name carries a different type in each layout.
   */
  @NonNull
  public final ChallengePersonViewGroup personView;

  /**
   * Held as an SVGAImageView from the svgaplayer library. This class only stores the reference and
   * starts no animation.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final View taskBg;

  /**
   * A ConstraintLayout Group helper. It is found by id like any other view, and setting its
   * visibility applies to the views it references.
   */
  @NonNull
  public final Group taskTimeOutGroup;

  @NonNull
  public final ImageView titleImage;

  /**
   * A Space widget, which only takes up layout room and draws nothing. It is still required: bind
   * fails if it is removed from the layout.
   */
  @NonNull
  public final Space topSpace;

  /**
   * Reached only from bind, which guarantees that all twenty-one arguments are non-null.
   */
  private ActivityChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull View bottomBg, @NonNull View challengeCompleteFlag, @NonNull View challengeJoinFlag,
      @NonNull TextView challengeRecordTv, @NonNull ImageView challengeRuleImg,
      @NonNull TextView challengeStateDescTv, @NonNull TextView continueEndFlag,
      @NonNull TextView continueFlag, @NonNull CountDownView countDownView,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView optionBtn, @NonNull View personBgView,
      @NonNull TextView personDescTv, @NonNull ChallengePersonViewGroup personView,
      @NonNull SVGAImageView svgaImage, @NonNull View taskBg, @NonNull Group taskTimeOutGroup,
      @NonNull ImageView titleImage, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomBg = bottomBg;
    this.challengeCompleteFlag = challengeCompleteFlag;
    this.challengeJoinFlag = challengeJoinFlag;
    this.challengeRecordTv = challengeRecordTv;
    this.challengeRuleImg = challengeRuleImg;
    this.challengeStateDescTv = challengeStateDescTv;
    this.continueEndFlag = continueEndFlag;
    this.continueFlag = continueFlag;
    this.countDownView = countDownView;
    this.ivToolbarBack = ivToolbarBack;
    this.optionBtn = optionBtn;
    this.personBgView = personBgView;
    this.personDescTv = personDescTv;
    this.personView = personView;
    this.svgaImage = svgaImage;
    this.taskBg = taskBg;
    this.taskTimeOutGroup = taskTimeOutGroup;
    this.titleImage = titleImage;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither attaches nor supplies a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so root stays the layout root instead of the parent the
    // inflater would return when attaching. Calling with attachToParent true and a null parent
    // reaches parent.addView with null.
    View root = inflater.inflate(R.layout.activity_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup order follows the field order. It decides which id is reported when several
      // views are absent, since only the first absence is named.
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.challengeCompleteFlag;
      View challengeCompleteFlag = rootView.findViewById(id);
      if (challengeCompleteFlag == null) {
        break missingId;
      }

      id = R.id.challengeJoinFlag;
      View challengeJoinFlag = rootView.findViewById(id);
      if (challengeJoinFlag == null) {
        break missingId;
      }

      id = R.id.challengeRecordTv;
      TextView challengeRecordTv = rootView.findViewById(id);
      if (challengeRecordTv == null) {
        break missingId;
      }

      id = R.id.challengeRuleImg;
      ImageView challengeRuleImg = rootView.findViewById(id);
      if (challengeRuleImg == null) {
        break missingId;
      }

      id = R.id.challengeStateDescTv;
      TextView challengeStateDescTv = rootView.findViewById(id);
      if (challengeStateDescTv == null) {
        break missingId;
      }

      id = R.id.continueEndFlag;
      TextView continueEndFlag = rootView.findViewById(id);
      if (continueEndFlag == null) {
        break missingId;
      }

      id = R.id.continueFlag;
      TextView continueFlag = rootView.findViewById(id);
      if (continueFlag == null) {
        break missingId;
      }

      // The generic findViewById infers CountDownView from the assignment. A view of another class
      // under this id throws ClassCastException, not the NullPointerException below.
      id = R.id.countDownView;
      CountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.optionBtn;
      ImageView optionBtn = rootView.findViewById(id);
      if (optionBtn == null) {
        break missingId;
      }

      id = R.id.personBgView;
      View personBgView = rootView.findViewById(id);
      if (personBgView == null) {
        break missingId;
      }

      id = R.id.personDescTv;
      TextView personDescTv = rootView.findViewById(id);
      if (personDescTv == null) {
        break missingId;
      }

      id = R.id.personView;
      ChallengePersonViewGroup personView = rootView.findViewById(id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.taskBg;
      View taskBg = rootView.findViewById(id);
      if (taskBg == null) {
        break missingId;
      }

      // A Group is a View subclass, so findViewById returns it like any child. It is checked for
      // null the same way.
      id = R.id.taskTimeOutGroup;
      Group taskTimeOutGroup = rootView.findViewById(id);
      if (taskTimeOutGroup == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityChallengeBinding((ConstraintLayout) rootView, banner, bottomBg,
          challengeCompleteFlag, challengeJoinFlag, challengeRecordTv, challengeRuleImg,
          challengeStateDescTv, continueEndFlag, continueFlag, countDownView, ivToolbarBack,
          optionBtn, personBgView, personDescTv, personView, svgaImage, taskBg, taskTimeOutGroup,
          titleImage, topSpace);
    }
    // Example: with banner and bottomBg present but challengeCompleteFlag missing, id stays
    // R.id.challengeCompleteFlag. The exception text then names that entry as
    // package:id/challengeCompleteFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
