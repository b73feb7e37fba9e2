/*
 * Holds typed references to the stage screen's views: four flag labels, four select texts, a
 * constraint Group and a custom toolbar. The inflate overloads build the layout and pass its root
 * to bind. bind finds each required child by ID in a fixed order and hands them to the private
 * constructor. The first child that cannot be found is named in the exception instead.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classFlag;

  /**
   * This is a ConstraintLayout Group, which sets visibility for all the views it references at
   * once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView majorFlag;

  @NonNull
  public final TextView schoolFlag;

  @NonNull
  public final TextView selectClassTv;

  @NonNull
  public final TextView selectMajorTv;

  @NonNull
  public final TextView selectSchoolTv;

  @NonNull
  public final TextView selectStageTv;

  @NonNull
  public final TextView stageFlag;

  /**
   * Unlike the special-room screen, the toolbar here is a custom view found directly, not an
   * included layout with its own binding.
   */
  @NonNull
  public final SToolbar toolbar;

  private ActivityStageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView classFlag,
      @NonNull Group group, @NonNull TextView majorFlag, @NonNull TextView schoolFlag,
      @NonNull TextView selectClassTv, @NonNull TextView selectMajorTv,
      @NonNull TextView selectSchoolTv, @NonNull TextView selectStageTv,
      @NonNull TextView stageFlag, @NonNull SToolbar toolbar) {
    this.rootView = rootView;
    this.classFlag = classFlag;
    this.group = group;
    this.majorFlag = majorFlag;
    this.schoolFlag = schoolFlag;
    this.selectClassTv = selectClassTv;
    this.selectMajorTv = selectMajorTv;
    this.selectSchoolTv = selectSchoolTv;
    this.selectStageTv = selectStageTv;
    this.stageFlag = stageFlag;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attachToParent set to true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID first, and a failed lookup breaks out to the throw below. If
    // school_flag and toolbar were both missing, the search stops at school_flag and only that
    // name is reported.
    missingId: {
      id = R.id.class_flag;
      TextView classFlag = rootView.findViewById(id);
      if (classFlag == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.major_flag;
      TextView majorFlag = rootView.findViewById(id);
      if (majorFlag == null) {
        break missingId;
      }

      id = R.id.school_flag;
      TextView schoolFlag = rootView.findViewById(id);
      if (schoolFlag == null) {
        break missingId;
      }

      id = R.id.selectClassTv;
      TextView selectClassTv = rootView.findViewById(id);
      if (selectClassTv == null) {
        break missingId;
      }

      id = R.id.selectMajorTv;
      TextView selectMajorTv = rootView.findViewById(id);
      if (selectMajorTv == null) {
        break missingId;
      }

      id = R.id.selectSchoolTv;
      TextView selectSchoolTv = rootView.findViewById(id);
      if (selectSchoolTv == null) {
        break missingId;
      }

      id = R.id.select_stage_tv;
      TextView selectStageTv = rootView.findViewById(id);
      if (selectStageTv == null) {
        break missingId;
      }

      id = R.id.stage_flag;
      TextView stageFlag = rootView.findViewById(id);
      if (stageFlag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById is generic, so the result is cast to SToolbar; a view of another class under
      // this ID throws ClassCastException rather than coming back null.
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityStageBinding((ConstraintLayout) rootView, classFlag, group, majorFlag,
          schoolFlag, selectClassTv, selectMajorTv, selectSchoolTv, selectStageTv, stageFlag,
          toolbar);
    }
    // Converts the recorded ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
