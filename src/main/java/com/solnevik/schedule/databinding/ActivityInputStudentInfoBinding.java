/*
 * Binds the student-info input layout, R.layout.activity_input_student_info, to typed view
 * references. The inflate methods build the view tree and hand it to bind, which finds thirty
 * required views by id and passes them with the root to the private constructor. The resulting
 * object keeps those references in final fields, so callers reach each view directly instead of
 * searching the tree again. A required view that is absent from the tree stops binding with an
 * exception naming its resource, so a built instance never has a null field.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.views.StatusBarLayout;

public final class ActivityInputStudentInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot. bind casts it to FrameLayout only after
   * every child lookup succeeds, so a layout whose top element is another class fails with
   * ClassCastException at that last step.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout allWeekFl;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final LinearLayout code;

  @NonNull
  public final EditText codeEdt;

  /**
   * A ConstraintLayout Group draws nothing itself but applies its visibility and elevation to the
   * views it references, so changing it shows or hides those views together.
   */
  @NonNull
  public final Group configviewGroup;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final TextView helpYouTv;

  @NonNull
  public final TextView inputMajorTv;

  @NonNull
  public final TextView levelTv;

  /**
   * Typed as plain View because bind applies no cast to this lookup, so only View methods are
   * available without a cast by the caller.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView majorTv;

  @NonNull
  public final ImageView maleImage;

  @NonNull
  public final ConstraintLayout phaseCl;

  @NonNull
  public final StatusBarLayout sbLayout;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TextView selectAllWeekTv;

  @NonNull
  public final TextView selectClassTv;

  @NonNull
  public final TextView selectLevelTv;

  @NonNull
  public final TextView selectSchoolTv;

  @NonNull
  public final TextView selectStartTimeTv;

  @NonNull
  public final ImageView sexBgImage;

  @NonNull
  public final RelativeLayout startTimeRl;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView tellMeTv;

  @NonNull
  public final TextView yourInfoTv;

  @NonNull
  public final TextView yourSexTv;

  /**
   * Stores the references exactly as bind supplies them. Many neighbouring parameters share a type
   * such as TextView, so the argument order in bind must match this list: a swap would still
   * compile but would wire fields to the wrong views.
   */
  private ActivityInputStudentInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout allWeekFl, @NonNull TextView classTv, @NonNull LinearLayout code,
      @NonNull EditText codeEdt, @NonNull Group configviewGroup, @NonNull Button confirmBtn,
      @NonNull TextView descTv, @NonNull ImageView femaleImage, @NonNull TextView helpYouTv,
      @NonNull TextView inputMajorTv, @NonNull TextView levelTv, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView majorTv,
      @NonNull ImageView maleImage, @NonNull ConstraintLayout phaseCl,
      @NonNull StatusBarLayout sbLayout, @NonNull TextView schoolTv,
      @NonNull TextView selectAllWeekTv, @NonNull TextView selectClassTv,
      @NonNull TextView selectLevelTv, @NonNull TextView selectSchoolTv,
      @NonNull TextView selectStartTimeTv, @NonNull ImageView sexBgImage,
      @NonNull RelativeLayout startTimeRl, @NonNull TextView startTimeTv,
      @NonNull TextView tellMeTv, @NonNull TextView yourInfoTv, @NonNull TextView yourSexTv) {
    this.rootView = rootView;
    this.allWeekFl = allWeekFl;
    this.classTv = classTv;
    this.code = code;
    this.codeEdt = codeEdt;
    this.configviewGroup = configviewGroup;
    this.confirmBtn = confirmBtn;
    this.descTv = descTv;
    this.femaleImage = femaleImage;
    this.helpYouTv = helpYouTv;
    this.inputMajorTv = inputMajorTv;
    this.levelTv = levelTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.majorTv = majorTv;
    this.maleImage = maleImage;
    this.phaseCl = phaseCl;
    this.sbLayout = sbLayout;
    this.schoolTv = schoolTv;
    this.selectAllWeekTv = selectAllWeekTv;
    this.selectClassTv = selectClassTv;
    this.selectLevelTv = selectLevelTv;
    this.selectSchoolTv = selectSchoolTv;
    this.selectStartTimeTv = selectStartTimeTv;
    this.sexBgImage = sexBgImage;
    this.startTimeRl = startTimeRl;
    this.startTimeTv = startTimeTv;
    this.tellMeTv = tellMeTv;
    this.yourInfoTv = yourInfoTv;
    this.yourSexTv = yourSexTv;
  }

  /**
   * Returns the same view that bind received, typed as FrameLayout. It is the ancestor of every
   * view held in the public fields.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityInputStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputStudentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // the root's layout params. Attaching, when requested, is a separate addView step.
    View root = inflater.inflate(R.layout.activity_input_student_info, parent, false);
    // When attachToParent is true, the root becomes the parent's last child before any lookup
    // runs. A later failure in bind therefore leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout file that lacks one of the required ids surfaces here
    // as the NullPointerException thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityInputStudentInfoBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // goes straight to the error path while id still holds the failing resource. For example, if
    // class_tv is absent, allWeekFl is found, id is left at R.id.class_tv, and that name goes into
    // the message.
    missingId: {
      id = R.id.all_week_fl;
      // findViewById searches rootView and its descendants. Because of the cast, a view that
      // carries this id but has another class throws ClassCastException instead of reaching the
      // missing-id message.
      LinearLayout allWeekFl = (LinearLayout) rootView.findViewById(id);
      if (allWeekFl == null) {
        break missingId;
      }

      id = R.id.class_tv;
      TextView classTv = (TextView) rootView.findViewById(id);
      if (classTv == null) {
        break missingId;
      }

      id = R.id.code;
      LinearLayout code = (LinearLayout) rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeEdt;
      EditText codeEdt = (EditText) rootView.findViewById(id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.configviewGroup;
      Group configviewGroup = (Group) rootView.findViewById(id);
      if (configviewGroup == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.female_image;
      ImageView femaleImage = (ImageView) rootView.findViewById(id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.help_you_tv;
      TextView helpYouTv = (TextView) rootView.findViewById(id);
      if (helpYouTv == null) {
        break missingId;
      }

      id = R.id.input_major_tv;
      TextView inputMajorTv = (TextView) rootView.findViewById(id);
      if (inputMajorTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = (TextView) rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast here, so any view class carrying this id is accepted.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.major_tv;
      TextView majorTv = (TextView) rootView.findViewById(id);
      if (majorTv == null) {
        break missingId;
      }

      id = R.id.male_image;
      ImageView maleImage = (ImageView) rootView.findViewById(id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.phase_cl;
      ConstraintLayout phaseCl = (ConstraintLayout) rootView.findViewById(id);
      if (phaseCl == null) {
        break missingId;
      }

      id = R.id.sb_layout;
      StatusBarLayout sbLayout = (StatusBarLayout) rootView.findViewById(id);
      if (sbLayout == null) {
        break missingId;
      }

      id = R.id.school_tv;
      TextView schoolTv = (TextView) rootView.findViewById(id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.select_all_week_tv;
      TextView selectAllWeekTv = (TextView) rootView.findViewById(id);
      if (selectAllWeekTv == null) {
        break missingId;
      }

      id = R.id.select_class_tv;
      TextView selectClassTv = (TextView) rootView.findViewById(id);
      if (selectClassTv == null) {
        break missingId;
      }

      id = R.id.select_level_tv;
      TextView selectLevelTv = (TextView) rootView.findViewById(id);
      if (selectLevelTv == null) {
        break missingId;
      }

      id = R.id.select_school_tv;
      TextView selectSchoolTv = (TextView) rootView.findViewById(id);
      if (selectSchoolTv == null) {
        break missingId;
      }

      id = R.id.select_start_time_tv;
      TextView selectStartTimeTv = (TextView) rootView.findViewById(id);
      if (selectStartTimeTv == null) {
        break missingId;
      }

      id = R.id.sex_bg_image;
      ImageView sexBgImage = (ImageView) rootView.findViewById(id);
      if (sexBgImage == null) {
        break missingId;
      }

      id = R.id.start_time_rl;
      RelativeLayout startTimeRl = (RelativeLayout) rootView.findViewById(id);
      if (startTimeRl == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = (TextView) rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.tell_me_tv;
      TextView tellMeTv = (TextView) rootView.findViewById(id);
      if (tellMeTv == null) {
        break missingId;
      }

      id = R.id.your_info_tv;
      TextView yourInfoTv = (TextView) rootView.findViewById(id);
      if (yourInfoTv == null) {
        break missingId;
      }

      id = R.id.your_sex_tv;
      TextView yourSexTv = (TextView) rootView.findViewById(id);
      if (yourSexTv == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned a view. The root is cast here, after the
      // lookups, so a wrong root class is reported only once the children are known to be present.
      return new ActivityInputStudentInfoBinding((FrameLayout) rootView, allWeekFl, classTv, code,
          codeEdt, configviewGroup, confirmBtn, descTv, femaleImage, helpYouTv, inputMajorTv,
          levelTv, line1, line2, line3, majorTv, maleImage, phaseCl, sbLayout, schoolTv,
          selectAllWeekTv, selectClassTv, selectLevelTv, selectSchoolTv, selectStartTimeTv,
          sexBgImage, startTimeRl, startTimeTv, tellMeTv, yourInfoTv, yourSexTv);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // identifies which view the layout lacks rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
