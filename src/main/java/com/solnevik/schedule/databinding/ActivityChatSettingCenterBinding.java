/*
 * Holds direct references to the 23 child views of the activity_chat_setting_center layout and to
 * its ConstraintLayout root, so an activity can reach the switches, labels and click areas as
 * plain fields. Control flows one way: either inflate overload builds the view tree and passes it
 * to bind, and bind looks up each child by id before calling the private constructor. A caller
 * that already has an inflated tree can call bind directly. Every field is final, so an instance
 * never changes once built, and getRoot returns the tree for the caller to display or attach.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ActivityChatSettingCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot; bind casts the passed
   * view to ConstraintLayout only when it builds the instance, after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View blackListClickArea;

  @NonNull
  public final TextView blackListFlag;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Bound from R.id.iv_right_arrow, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView messageShakeFlag;

  @NonNull
  public final TextView messageVoiceFlag;

  @NonNull
  public final TextView questionFlag;

  @NonNull
  public final TextView receiveMessageFlag;

  @NonNull
  public final View shakeClickArea;

  /**
   * The four SwitchButton fields come from R.id.switcherQuestion, R.id.switcherReceiveMessage,
   * R.id.switcherShakeMessage and R.id.switcherVoiceMessage, in that order in bind.
   */
  @NonNull
  public final SwitchButton questionSwitcher;

  @NonNull
  public final SwitchButton receiveMessageSwitcher;

  @NonNull
  public final SwitchButton shakeMessageSwitcher;

  @NonNull
  public final SwitchButton voiceMessageSwitcher;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final Space topSpace;

  /**
   * Bound from R.id.v_question.
   */
  @NonNull
  public final View questionView;

  @NonNull
  public final View voiceClickArea;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * adding a view means changing the field, this parameter list and the bind call together, in
   * matching order.
   */
  private ActivityChatSettingCenterBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View blackListClickArea, @NonNull TextView blackListFlag, @NonNull Space bottomSpace,
      @NonNull CommonTitleView commonTitle, @NonNull View divider1, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull ImageView arrowImage,
      @NonNull TextView messageShakeFlag, @NonNull TextView messageVoiceFlag,
      @NonNull TextView questionFlag, @NonNull TextView receiveMessageFlag,
      @NonNull View shakeClickArea, @NonNull SwitchButton questionSwitcher,
      @NonNull SwitchButton receiveMessageSwitcher, @NonNull SwitchButton shakeMessageSwitcher,
      @NonNull SwitchButton voiceMessageSwitcher, @NonNull ImageView topImage,
      @NonNull Space topSpace, @NonNull View questionView, @NonNull View voiceClickArea) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.blackListClickArea = blackListClickArea;
    this.blackListFlag = blackListFlag;
    this.bottomSpace = bottomSpace;
    this.commonTitle = commonTitle;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.arrowImage = arrowImage;
    this.messageShakeFlag = messageShakeFlag;
    this.messageVoiceFlag = messageVoiceFlag;
    this.questionFlag = questionFlag;
    this.receiveMessageFlag = receiveMessageFlag;
    this.shakeClickArea = shakeClickArea;
    this.questionSwitcher = questionSwitcher;
    this.receiveMessageSwitcher = receiveMessageSwitcher;
    this.shakeMessageSwitcher = shakeMessageSwitcher;
    this.voiceMessageSwitcher = voiceMessageSwitcher;
    this.topImage = topImage;
    this.topSpace = topSpace;
    this.questionView = questionView;
    this.voiceClickArea = voiceClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
   */
  @NonNull
  public static ActivityChatSettingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater still uses parent to build layout
    // params while the explicit addView does the attaching; attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_setting_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingCenterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; every break follows an assignment, so on an early
    // exit it names the view that was not found.
    int id;
    // A null from any lookup breaks out of this labeled block, skips the return and falls through
    // to the exception below, so only the first missing view is reported. For example, if bg is
    // found but blackListClickArea is not, id still equals R.id.blackListClickArea at the break
    // and the message names that id.
    missingId: {
      id = R.id.bg;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.blackListClickArea;
      View blackListClickArea = rootView.findViewById(id);
      if (blackListClickArea == null) {
        break missingId;
      }

      id = R.id.blackListFlag;
      // The cast expects a TextView here; a view with this id but of another class throws
      // ClassCastException rather than the missing-view error.
      TextView blackListFlag = (TextView) rootView.findViewById(id);
      if (blackListFlag == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      CommonTitleView commonTitle = (CommonTitleView) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.messageShakeFlag;
      TextView messageShakeFlag = (TextView) rootView.findViewById(id);
      if (messageShakeFlag == null) {
        break missingId;
      }

      id = R.id.messageVoiceFlag;
      TextView messageVoiceFlag = (TextView) rootView.findViewById(id);
      if (messageVoiceFlag == null) {
        break missingId;
      }

      id = R.id.questionFlag;
      TextView questionFlag = (TextView) rootView.findViewById(id);
      if (questionFlag == null) {
        break missingId;
      }

      id = R.id.receiveMessageFlag;
      TextView receiveMessageFlag = (TextView) rootView.findViewById(id);
      if (receiveMessageFlag == null) {
        break missingId;
      }

      id = R.id.shakeClickArea;
      View shakeClickArea = rootView.findViewById(id);
      if (shakeClickArea == null) {
        break missingId;
      }

      id = R.id.switcherQuestion;
      SwitchButton questionSwitcher = (SwitchButton) rootView.findViewById(id);
      if (questionSwitcher == null) {
        break missingId;
      }

      id = R.id.switcherReceiveMessage;
      SwitchButton receiveMessageSwitcher = (SwitchButton) rootView.findViewById(id);
      if (receiveMessageSwitcher == null) {
        break missingId;
      }

      id = R.id.switcherShakeMessage;
      SwitchButton shakeMessageSwitcher = (SwitchButton) rootView.findViewById(id);
      if (shakeMessageSwitcher == null) {
        break missingId;
      }

      id = R.id.switcherVoiceMessage;
      SwitchButton voiceMessageSwitcher = (SwitchButton) rootView.findViewById(id);
      if (voiceMessageSwitcher == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.v_question;
      View questionView = rootView.findViewById(id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.voiceClickArea;
      View voiceClickArea = rootView.findViewById(id);
      if (voiceClickArea == null) {
        break missingId;
      }

      // The root cast happens only here, after all 23 lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child has been found.
      return new ActivityChatSettingCenterBinding((ConstraintLayout) rootView, bgView,
          blackListClickArea, blackListFlag, bottomSpace, commonTitle, divider1, divider3, divider4,
          divider5, arrowImage, messageShakeFlag, messageVoiceFlag, questionFlag,
          receiveMessageFlag, shakeClickArea, questionSwitcher, receiveMessageSwitcher,
          shakeMessageSwitcher, voiceMessageSwitcher, topImage, topSpace, questionView,
          voiceClickArea);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
