/*
 * Gives typed, non-null access to forty-five required views of the activity_special_classroom_edit
 * layout, whose root must be a LessonLinearLayout. Both inflate overloads create the view tree and
 * pass its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up each id in a fixed sequence and casts each result to the field's declared type. It
 * wraps the toolbar view in its own binding and calls the private constructor only when no lookup
 * came back null. Removing or renaming any of these ids in the layout makes every bind on it
 * throw, naming the first missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.LessonLinearLayout;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

public final class ActivitySpecialClassroomEditBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LessonLinearLayout. It is kept private and
   * reached only through getRoot.
   */
  @NonNull
  private final LessonLinearLayout rootView;

  /**
   * bind casts addPicFlag and arrowTag to ImageView, so the views under those ids must be
   * ImageView or a subclass. Any other class fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ImageView addPicFlag;

  @NonNull
  public final ImageView arrowTag;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView descNumber;

  /**
   * The divider fields, like tasClickArea, vFake and vPanelBg, are typed as plain View. bind casts
   * nothing for them, so any view class at those ids is accepted and only presence is checked.
   */
  @NonNull
  public final View dividerCoverPic;

  @NonNull
  public final View dividerDesc;

  @NonNull
  public final View dividerKeyWord;

  @NonNull
  public final View dividerPassword;

  @NonNull
  public final View dividerPublic;

  @NonNull
  public final View dividerPush;

  @NonNull
  public final View dividerRoomDesc;

  @NonNull
  public final View dividerRoomName;

  @NonNull
  public final View dividerTimeOut;

  @NonNull
  public final View dividerWhiteMode;

  /**
   * Typing these as EditText lets callers read and write input text without casting. The layout
   * must declare these ids on EditText or a subclass.
   */
  @NonNull
  public final EditText etClassRoomDes;

  @NonNull
  public final EditText etClassRoomName;

  @NonNull
  public final RoundedImageView ivRoomPic;

  @NonNull
  public final MediumBoldTextView passwordFlag;

  @NonNull
  public final TextView passwordTextTv;

  @NonNull
  public final TextView passwordTipsTextTv;

  /**
   * rbForAll and rbForSearch are looked up from rootView, not from rgRoomPrivacy, so bind does not
   * check that they sit inside that group.
   */
  @NonNull
  public final RadioButton rbForAll;

  @NonNull
  public final RadioButton rbForSearch;

  @NonNull
  public final RadioGroup rgRoomPrivacy;

  @NonNull
  public final MediumBoldTextView studyRequirementFlag;

  /**
   * All four SwitchButton fields depend on the cast in bind, so a different widget class under any
   * of these ids throws ClassCastException.
   */
  @NonNull
  public final SwitchButton swPassword;

  @NonNull
  public final SwitchButton swPush;

  @NonNull
  public final SwitchButton swStudyRequirement;

  @NonNull
  public final SwitchButton swWhiteMode;

  @NonNull
  public final LinearLayout tags;

  @NonNull
  public final View tasClickArea;

  @NonNull
  public final TextView timeRequirementTv;

  /**
   * This is a nested binding rather than a view: bind passes the view found under R.id.tl_title to
   * LayoutToolbarSpecialBinding.bind, the same type the create-screen binding uses for its
   * toolbar.
   */
  @NonNull
  public final LayoutToolbarSpecialBinding tlTitle;

  @NonNull
  public final MediumBoldTextView tvAddPic;

  @NonNull
  public final TextView tvIncreaseTime;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final MediumBoldTextView tvRoomDes;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final MediumBoldTextView tvRoomLabel;

  @NonNull
  public final MediumBoldTextView tvRoomName;

  @NonNull
  public final MediumBoldTextView tvRoomPrivacy;

  @NonNull
  public final MediumBoldTextView tvRoomPush;

  @NonNull
  public final MediumBoldTextView tvRoomTimeout;

  @NonNull
  public final MediumBoldTextView tvRoomWhiteMode;

  @NonNull
  public final View vFake;

  @NonNull
  public final View vPanelBg;

  /**
   * Arguments are positional and many share a type, such as the fourteen View dividers in a row.
   * The compiler cannot catch two swapped arguments, so the call at the end of bind must list them
   * in exactly this order.
   */
  private ActivitySpecialClassroomEditBinding(@NonNull LessonLinearLayout rootView,
      @NonNull ImageView addPicFlag, @NonNull ImageView arrowTag, @NonNull TextView btnSave,
      @NonNull TextView descNumber, @NonNull View dividerCoverPic, @NonNull View dividerDesc,
      @NonNull View dividerKeyWord, @NonNull View dividerPassword, @NonNull View dividerPublic,
      @NonNull View dividerPush, @NonNull View dividerRoomDesc, @NonNull View dividerRoomName,
      @NonNull View dividerTimeOut, @NonNull View dividerWhiteMode,
      @NonNull EditText etClassRoomDes, @NonNull EditText etClassRoomName,
      @NonNull RoundedImageView ivRoomPic, @NonNull MediumBoldTextView passwordFlag,
      @NonNull TextView passwordTextTv, @NonNull TextView passwordTipsTextTv,
      @NonNull RadioButton rbForAll, @NonNull RadioButton rbForSearch,
      @NonNull RadioGroup rgRoomPrivacy, @NonNull MediumBoldTextView studyRequirementFlag,
      @NonNull SwitchButton swPassword, @NonNull SwitchButton swPush,
      @NonNull SwitchButton swStudyRequirement, @NonNull SwitchButton swWhiteMode,
      @NonNull LinearLayout tags, @NonNull View tasClickArea, @NonNull TextView timeRequirementTv,
      @NonNull LayoutToolbarSpecialBinding tlTitle, @NonNull MediumBoldTextView tvAddPic,
      @NonNull TextView tvIncreaseTime, @NonNull TextView tvOutTime,
      @NonNull MediumBoldTextView tvRoomDes, @NonNull TextView tvRoomId,
      @NonNull MediumBoldTextView tvRoomLabel, @NonNull MediumBoldTextView tvRoomName,
      @NonNull MediumBoldTextView tvRoomPrivacy, @NonNull MediumBoldTextView tvRoomPush,
      @NonNull MediumBoldTextView tvRoomTimeout, @NonNull MediumBoldTextView tvRoomWhiteMode,
      @NonNull View vFake, @NonNull View vPanelBg) {
    this.rootView = rootView;
    this.addPicFlag = addPicFlag;
    this.arrowTag = arrowTag;
    this.btnSave = btnSave;
    this.descNumber = descNumber;
    this.dividerCoverPic = dividerCoverPic;
    this.dividerDesc = dividerDesc;
    this.dividerKeyWord = dividerKeyWord;
    this.dividerPassword = dividerPassword;
    this.dividerPublic = dividerPublic;
    this.dividerPush = dividerPush;
    this.dividerRoomDesc = dividerRoomDesc;
    this.dividerRoomName = dividerRoomName;
    this.dividerTimeOut = dividerTimeOut;
    this.dividerWhiteMode = dividerWhiteMode;
    this.etClassRoomDes = etClassRoomDes;
    this.etClassRoomName = etClassRoomName;
    this.ivRoomPic = ivRoomPic;
    this.passwordFlag = passwordFlag;
    this.passwordTextTv = passwordTextTv;
    this.passwordTipsTextTv = passwordTipsTextTv;
    this.rbForAll = rbForAll;
    this.rbForSearch = rbForSearch;
    this.rgRoomPrivacy = rgRoomPrivacy;
    this.studyRequirementFlag = studyRequirementFlag;
    this.swPassword = swPassword;
    this.swPush = swPush;
    this.swStudyRequirement = swStudyRequirement;
    this.swWhiteMode = swWhiteMode;
    this.tags = tags;
    this.tasClickArea = tasClickArea;
    this.timeRequirementTv = timeRequirementTv;
    this.tlTitle = tlTitle;
    this.tvAddPic = tvAddPic;
    this.tvIncreaseTime = tvIncreaseTime;
    this.tvOutTime = tvOutTime;
    this.tvRoomDes = tvRoomDes;
    this.tvRoomId = tvRoomId;
    this.tvRoomLabel = tvRoomLabel;
    this.tvRoomName = tvRoomName;
    this.tvRoomPrivacy = tvRoomPrivacy;
    this.tvRoomPush = tvRoomPush;
    this.tvRoomTimeout = tvRoomTimeout;
    this.tvRoomWhiteMode = tvRoomWhiteMode;
    this.vFake = vFake;
    this.vPanelBg = vPanelBg;
  }

  @Override
  @NonNull
  public LessonLinearLayout getRoot() {
    // The return type is narrowed from View to LessonLinearLayout, which is valid because bind
    // casts the root to that type before constructing.
    return rootView;
  }

  @NonNull
  public static ActivitySpecialClassroomEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_* attributes are not resolved
    // against any parent, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialClassroomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value equal to the layout's root.
    // Otherwise LayoutInflater would return parent, which bind cannot treat as this layout's root.
    View root = inflater.inflate(R.layout.activity_special_classroom_edit, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The root
    // is added before bind runs, so a missing view still throws after the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialClassroomEditBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so on any break it names exactly the view that was
    // missing.
    int id;
    // Every null check breaks to the throw after this block, and only a tree holding all
    // forty-five ids reaches the return. Lookups run in this order, so if both addPicFlag and
    // v_fake are missing, addPicFlag is the one reported.
    missingId: {
      id = R.id.addPicFlag;
      // findViewById searches rootView and all of its descendants. The explicit cast fails with
      // ClassCastException when the view under this id has another class.
      ImageView addPicFlag = (ImageView) rootView.findViewById(id);
      if (addPicFlag == null) {
        break missingId;
      }

      id = R.id.arrowTag;
      ImageView arrowTag = (ImageView) rootView.findViewById(id);
      if (arrowTag == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.descNumber;
      TextView descNumber = (TextView) rootView.findViewById(id);
      if (descNumber == null) {
        break missingId;
      }

      id = R.id.dividerCoverPic;
      View dividerCoverPic = rootView.findViewById(id);
      if (dividerCoverPic == null) {
        break missingId;
      }

      id = R.id.dividerDesc;
      View dividerDesc = rootView.findViewById(id);
      if (dividerDesc == null) {
        break missingId;
      }

      id = R.id.dividerKeyWord;
      View dividerKeyWord = rootView.findViewById(id);
      if (dividerKeyWord == null) {
        break missingId;
      }

      id = R.id.dividerPassword;
      View dividerPassword = rootView.findViewById(id);
      if (dividerPassword == null) {
        break missingId;
      }

      id = R.id.dividerPublic;
      View dividerPublic = rootView.findViewById(id);
      if (dividerPublic == null) {
        break missingId;
      }

      id = R.id.dividerPush;
      View dividerPush = rootView.findViewById(id);
      if (dividerPush == null) {
        break missingId;
      }

      id = R.id.dividerRoomDesc;
      View dividerRoomDesc = rootView.findViewById(id);
      if (dividerRoomDesc == null) {
        break missingId;
      }

      id = R.id.dividerRoomName;
      View dividerRoomName = rootView.findViewById(id);
      if (dividerRoomName == null) {
        break missingId;
      }

      id = R.id.dividerTimeOut;
      View dividerTimeOut = rootView.findViewById(id);
      if (dividerTimeOut == null) {
        break missingId;
      }

      id = R.id.dividerWhiteMode;
      View dividerWhiteMode = rootView.findViewById(id);
      if (dividerWhiteMode == null) {
        break missingId;
      }

      // Ids here mix snake_case (et_class_room_des) and camelCase (addPicFlag). Each R.id constant
      // must match the layout's id spelling exactly, whatever the field is called.
      id = R.id.et_class_room_des;
      EditText etClassRoomDes = (EditText) rootView.findViewById(id);
      if (etClassRoomDes == null) {
        break missingId;
      }

      id = R.id.et_class_room_name;
      EditText etClassRoomName = (EditText) rootView.findViewById(id);
      if (etClassRoomName == null) {
        break missingId;
      }

      id = R.id.iv_room_pic;
      // The cast needs a RoundedImageView or a subclass under iv_room_pic. A plain ImageView at
      // that id passes the null check but fails here.
      RoundedImageView ivRoomPic = (RoundedImageView) rootView.findViewById(id);
      if (ivRoomPic == null) {
        break missingId;
      }

      id = R.id.passwordFlag;
      MediumBoldTextView passwordFlag = (MediumBoldTextView) rootView.findViewById(id);
      if (passwordFlag == null) {
        break missingId;
      }

      id = R.id.passwordTextTv;
      TextView passwordTextTv = (TextView) rootView.findViewById(id);
      if (passwordTextTv == null) {
        break missingId;
      }

      id = R.id.passwordTipsTextTv;
      TextView passwordTipsTextTv = (TextView) rootView.findViewById(id);
      if (passwordTipsTextTv == null) {
        break missingId;
      }

      id = R.id.rb_for_all;
      RadioButton rbForAll = (RadioButton) rootView.findViewById(id);
      if (rbForAll == null) {
        break missingId;
      }

      id = R.id.rb_for_search;
      RadioButton rbForSearch = (RadioButton) rootView.findViewById(id);
      if (rbForSearch == null) {
        break missingId;
      }

      id = R.id.rg_room_privacy;
      RadioGroup rgRoomPrivacy = (RadioGroup) rootView.findViewById(id);
      if (rgRoomPrivacy == null) {
        break missingId;
      }

      id = R.id.studyRequirementFlag;
      MediumBoldTextView studyRequirementFlag = (MediumBoldTextView) rootView.findViewById(id);
      if (studyRequirementFlag == null) {
        break missingId;
      }

      id = R.id.sw_password;
      SwitchButton swPassword = (SwitchButton) rootView.findViewById(id);
      if (swPassword == null) {
        break missingId;
      }

      id = R.id.sw_push;
      SwitchButton swPush = (SwitchButton) rootView.findViewById(id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.sw_study_requirement;
      SwitchButton swStudyRequirement = (SwitchButton) rootView.findViewById(id);
      if (swStudyRequirement == null) {
        break missingId;
      }

      id = R.id.sw_white_mode;
      SwitchButton swWhiteMode = (SwitchButton) rootView.findViewById(id);
      if (swWhiteMode == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = (LinearLayout) rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tasClickArea;
      View tasClickArea = rootView.findViewById(id);
      if (tasClickArea == null) {
        break missingId;
      }

      id = R.id.timeRequirementTv;
      TextView timeRequirementTv = (TextView) rootView.findViewById(id);
      if (timeRequirementTv == null) {
        break missingId;
      }

      id = R.id.tl_title;
      View tlTitle = rootView.findViewById(id);
      if (tlTitle == null) {
        break missingId;
      }
      // The toolbar binding is built right after its own null check, so any exception from
      // LayoutToolbarSpecialBinding.bind surfaces before the checks for tv_add_pic and later ids.
      LayoutToolbarSpecialBinding binding_tlTitle = LayoutToolbarSpecialBinding.bind(tlTitle);

      id = R.id.tv_add_pic;
      MediumBoldTextView tvAddPic = (MediumBoldTextView) rootView.findViewById(id);
      if (tvAddPic == null) {
        break missingId;
      }

      id = R.id.tv_increase_time;
      TextView tvIncreaseTime = (TextView) rootView.findViewById(id);
      if (tvIncreaseTime == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = (TextView) rootView.findViewById(id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_room_des;
      MediumBoldTextView tvRoomDes = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRoomDes == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = (TextView) rootView.findViewById(id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_label;
      MediumBoldTextView tvRoomLabel = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      MediumBoldTextView tvRoomName = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_privacy;
      MediumBoldTextView tvRoomPrivacy = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRoomPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_room_push;
      MediumBoldTextView tvRoomPush = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRoomPush == null) {
        break missingId;
      }

      id = R.id.tv_room_timeout;
      MediumBoldTextView tvRoomTimeout = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRoomTimeout == null) {
        break missingId;
      }

      id = R.id.tv_room_white_mode;
      MediumBoldTextView tvRoomWhiteMode = (MediumBoldTextView) rootView.findViewById(id);
      if (tvRoomWhiteMode == null) {
        break missingId;
      }

      // vFake and vPanelBg are the last two checks. Getting past them means every required child
      // view is present.
      id = R.id.v_fake;
      View vFake = rootView.findViewById(id);
      if (vFake == null) {
        break missingId;
      }

      id = R.id.v_panel_bg;
      View vPanelBg = rootView.findViewById(id);
      if (vPanelBg == null) {
        break missingId;
      }

      // The root is cast to LessonLinearLayout only here, after all lookups. A root of another
      // class therefore passes every child check and then throws ClassCastException.
      return new ActivitySpecialClassroomEditBinding((LessonLinearLayout) rootView, addPicFlag,
          arrowTag, btnSave, descNumber, dividerCoverPic, dividerDesc, dividerKeyWord,
          dividerPassword, dividerPublic, dividerPush, dividerRoomDesc, dividerRoomName,
          dividerTimeOut, dividerWhiteMode, etClassRoomDes, etClassRoomName, ivRoomPic,
          passwordFlag, passwordTextTv, passwordTipsTextTv, rbForAll, rbForSearch, rgRoomPrivacy,
          studyRequirementFlag, swPassword, swPush, swStudyRequirement, swWhiteMode, tags,
          tasClickArea, timeRequirementTv, binding_tlTitle, tvAddPic, tvIncreaseTime, tvOutTime,
          tvRoomDes, tvRoomId, tvRoomLabel, tvRoomName, tvRoomPrivacy, tvRoomPush, tvRoomTimeout,
          tvRoomWhiteMode, vFake, vPanelBg);
    }
    // getResourceName gives "package:type/entry", e.g. "com.solnevik.schedule:id/v_fake" when vFake
    // is absent. The exception is a NullPointerException carrying that name, so callers catching
    // by type must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
