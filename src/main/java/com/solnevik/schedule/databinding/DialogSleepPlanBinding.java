/*
 * Holds typed references to the views of the dialog_sleep_plan layout, so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves twelve child views by id and hands them, with the root, to the private constructor.
 * Every field is final and set once, so a binding always reflects the tree it was built from, and
 * inflating again yields a new binding. The layout's root must be a ConstraintLayout, because bind
 * casts it without checking.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.sleep.SleepDurationProgressBar;

public final class DialogSleepPlanBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. It is the same object as rootLayout, because bind
   * passes the one root view for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView alarmDescTv;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView completeRewardTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView getUpAlarmTv;

  @NonNull
  public final TextView getUpTimeTv;

  @NonNull
  public final SleepDurationProgressBar progressBar;

  @NonNull
  public final TextView rewardDescTv;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it and getRoot() always refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sleepDurationTv;

  @NonNull
  public final Button startSleepBtn;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private, so instances come only from bind, and only after bind has found every argument and
   * checked it for null.
   */
  private DialogSleepPlanBinding(@NonNull ConstraintLayout root, @NonNull TextView alarmDescTv,
      @NonNull ImageView closeImg, @NonNull TextView completeRewardTv,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView getUpAlarmTv,
      @NonNull TextView getUpTimeTv, @NonNull SleepDurationProgressBar progressBar,
      @NonNull TextView rewardDescTv, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView sleepDurationTv, @NonNull Button startSleepBtn, @NonNull ImageView titleImg,
      @NonNull ImageView vipFlag) {
    this.root = root;
    this.alarmDescTv = alarmDescTv;
    this.closeImg = closeImg;
    this.completeRewardTv = completeRewardTv;
    this.contentLayout = contentLayout;
    this.getUpAlarmTv = getUpAlarmTv;
    this.getUpTimeTv = getUpTimeTv;
    this.progressBar = progressBar;
    this.rewardDescTv = rewardDescTv;
    this.rootLayout = rootLayout;
    this.sleepDurationTv = sleepDurationTv;
    this.startSleepBtn = startSleepBtn;
    this.titleImg = titleImg;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSleepPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sleep_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepPlanBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.alarmDescTv;
      TextView alarmDescTv = rootView.findViewById(id);
      if (alarmDescTv == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.completeRewardTv;
      TextView completeRewardTv = rootView.findViewById(id);
      if (completeRewardTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.getUpAlarmTv;
      TextView getUpAlarmTv = rootView.findViewById(id);
      if (getUpAlarmTv == null) {
        break missingId;
      }

      id = R.id.getUpTimeTv;
      TextView getUpTimeTv = rootView.findViewById(id);
      if (getUpTimeTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SleepDurationProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewardDescTv;
      TextView rewardDescTv = rootView.findViewById(id);
      if (rewardDescTv == null) {
        break missingId;
      }

      // The root needs no lookup; the same view serves as rootLayout and as the constructor's
      // root.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sleepDurationTv;
      TextView sleepDurationTv = rootView.findViewById(id);
      if (sleepDurationTv == null) {
        break missingId;
      }

      id = R.id.startSleepBtn;
      Button startSleepBtn = rootView.findViewById(id);
      if (startSleepBtn == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      return new DialogSleepPlanBinding((ConstraintLayout) rootView, alarmDescTv, closeImg,
          completeRewardTv, contentLayout, getUpAlarmTv, getUpTimeTv, progressBar, rewardDescTv,
          rootLayout, sleepDurationTv, startSleepBtn, titleImg, vipFlag);
    }
    // Reached only through a break. For example, if sleepDurationTv is absent, id still holds
    // R.id.sleepDurationTv, and getResourceName turns it into the full
    // "package:id/sleepDurationTv" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
