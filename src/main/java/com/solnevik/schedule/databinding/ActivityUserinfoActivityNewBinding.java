/*
 * Maps the user info screen layout onto typed fields covering its app bar, profile images and
 * tags, study statistics texts, a tag list, a pager and a tab view. Construction goes through
 * bind, which the inflate overloads call after inflating. bind looks up twenty-six child views by
 * ID in a fixed order and throws with the first missing ID's resource name. One entry differs from
 * the rest: the included title section is found as a plain view and then wrapped in its own
 * LayoutUserinfoTitleBinding, so callers reach its children through that nested binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.UserInfoTabView;

public final class ActivityUserinfoActivityNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnPaper;

  /**
   * Holds a nested binding for the included title layout rather than a View, built from the view
   * found under ctv_title.
   */
  @NonNull
  public final LayoutUserinfoTitleBinding ctvTitle;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references together rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group gpStudy;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivOfficalTag;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ViewPager rvPager;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView studyGoalTv;

  @NonNull
  public final TextView tvCardDay;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelText;

  @NonNull
  public final MediumBoldTextView tvNumber;

  @NonNull
  public final TextView tvStudyDay;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvTimeInfo;

  @NonNull
  public final TextView tvTimeState;

  @NonNull
  public final UserInfoTabView uitvView;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vLevel;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ActivityUserinfoActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View bg, @NonNull TextView btnPaper,
      @NonNull LayoutUserinfoTitleBinding ctvTitle, @NonNull Group gpStudy,
      @NonNull TextView ipAddress, @NonNull ImageView ivAdd, @NonNull ImageView ivOfficalTag,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivUserPic, @NonNull ImageView ivVipTag,
      @NonNull ViewPager rvPager, @NonNull RecyclerView rvTag, @NonNull TextView studyGoalTv,
      @NonNull TextView tvCardDay, @NonNull TextView tvEdit, @NonNull TextView tvLevel,
      @NonNull TextView tvLevelText, @NonNull MediumBoldTextView tvNumber,
      @NonNull TextView tvStudyDay, @NonNull TextView tvStudyTime, @NonNull TextView tvTimeInfo,
      @NonNull TextView tvTimeState, @NonNull UserInfoTabView uitvView, @NonNull View vDivider,
      @NonNull View vLevel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bg = bg;
    this.btnPaper = btnPaper;
    this.ctvTitle = ctvTitle;
    this.gpStudy = gpStudy;
    this.ipAddress = ipAddress;
    this.ivAdd = ivAdd;
    this.ivOfficalTag = ivOfficalTag;
    this.ivTopBg = ivTopBg;
    this.ivUserPic = ivUserPic;
    this.ivVipTag = ivVipTag;
    this.rvPager = rvPager;
    this.rvTag = rvTag;
    this.studyGoalTv = studyGoalTv;
    this.tvCardDay = tvCardDay;
    this.tvEdit = tvEdit;
    this.tvLevel = tvLevel;
    this.tvLevelText = tvLevelText;
    this.tvNumber = tvNumber;
    this.tvStudyDay = tvStudyDay;
    this.tvStudyTime = tvStudyTime;
    this.tvTimeInfo = tvTimeInfo;
    this.tvTimeState = tvTimeState;
    this.uitvView = uitvView;
    this.vDivider = vDivider;
    this.vLevel = vLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView afterwards, so
    // bind receives the layout root and not the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_userinfo_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoActivityNewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after any break it holds exactly the ID that was not
    // found.
    int id;
    // Checks follow the constructor's field order and stop at the first absence; if both rv_pager
    // and tv_edit are missing, only rv_pager is reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_paper;
      TextView btnPaper = rootView.findViewById(id);
      if (btnPaper == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      // Looked up as a plain View and checked for null here, before being handed to the nested
      // binding's bind.
      View ctvTitle = rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before any of the remaining
      // lookups. If one of those lookups then fails, this object is dropped and the exception
      // below is thrown instead.
      LayoutUserinfoTitleBinding binding_ctvTitle = LayoutUserinfoTitleBinding.bind(ctvTitle);

      id = R.id.gp_study;
      Group gpStudy = rootView.findViewById(id);
      if (gpStudy == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      TextView ipAddress = rootView.findViewById(id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_offical_tag;
      ImageView ivOfficalTag = rootView.findViewById(id);
      if (ivOfficalTag == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_user_pic;
      ImageView ivUserPic = rootView.findViewById(id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = rootView.findViewById(id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.rv_pager;
      ViewPager rvPager = rootView.findViewById(id);
      if (rvPager == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.studyGoalTv;
      TextView studyGoalTv = rootView.findViewById(id);
      if (studyGoalTv == null) {
        break missingId;
      }

      id = R.id.tv_card_day;
      TextView tvCardDay = rootView.findViewById(id);
      if (tvCardDay == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelText;
      TextView tvLevelText = rootView.findViewById(id);
      if (tvLevelText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MediumBoldTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_study_day;
      TextView tvStudyDay = rootView.findViewById(id);
      if (tvStudyDay == null) {
        break missingId;
      }

      id = R.id.tv_study_time;
      TextView tvStudyTime = rootView.findViewById(id);
      if (tvStudyTime == null) {
        break missingId;
      }

      id = R.id.tv_time_info;
      TextView tvTimeInfo = rootView.findViewById(id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_state;
      TextView tvTimeState = rootView.findViewById(id);
      if (tvTimeState == null) {
        break missingId;
      }

      id = R.id.uitv_view;
      UserInfoTabView uitvView = rootView.findViewById(id);
      if (uitvView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_level;
      View vLevel = rootView.findViewById(id);
      if (vLevel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-six lookups succeed. The nested
      // title binding is passed in place of the raw ctv_title view.
      return new ActivityUserinfoActivityNewBinding((ConstraintLayout) rootView, appBar, bg,
          btnPaper, binding_ctvTitle, gpStudy, ipAddress, ivAdd, ivOfficalTag, ivTopBg, ivUserPic,
          ivVipTag, rvPager, rvTag, studyGoalTv, tvCardDay, tvEdit, tvLevel, tvLevelText, tvNumber,
          tvStudyDay, tvStudyTime, tvTimeInfo, tvTimeState, uitvView, vDivider, vLevel);
    }
    // Reached only through a break. getResourceName returns the package:id/entry form, for example
    // one ending in id/uitv_view when the tab view is missing, and that name becomes the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
