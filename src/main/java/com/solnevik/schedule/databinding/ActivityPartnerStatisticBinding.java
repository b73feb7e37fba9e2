/*
 * Binds the activity_partner_statistic layout to typed fields: a title view, image views, two
 * NumbersView instances, a PartnerLineChart, two RecyclerViews, a FrameLayout, two TextViews and
 * three plain views. inflate builds the view tree and delegates to bind. bind resolves eighteen
 * ids in a fixed order, stops at the first one that is absent, and builds the binding only when
 * all are present. The root is cast to ConstraintLayout and returned by getRoot. Fields are
 * assigned once in the constructor and never reassigned.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;
import com.solnevik.schedule.widgets.partner.NumbersView;
import com.solnevik.schedule.widgets.partner.PartnerLineChart;

public final class ActivityPartnerStatisticBinding implements ViewBinding {
  /**
   * Returned from getRoot; holds the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final ImageView ivPartnerRate;

  @NonNull
  public final ImageView ivPartnerRateEmpty;

  @NonNull
  public final ImageView ivPartnerStudyEmpty;

  @NonNull
  public final ImageView ivPartnerUserEmpty;

  @NonNull
  public final ImageView ivStudyTime;

  @NonNull
  public final ImageView ivUserPercent;

  @NonNull
  public final NumbersView nvRate;

  @NonNull
  public final NumbersView nvStudy;

  @NonNull
  public final PartnerLineChart plcPartner;

  @NonNull
  public final RecyclerView rvPartnerRate;

  @NonNull
  public final RecyclerView rvStudyRate;

  @NonNull
  public final FrameLayout stateViewContent;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvRightTime;

  @NonNull
  public final View vRPoint;

  @NonNull
  public final View vSPoint;

  @NonNull
  public final View vUPoint;

  /**
   * Private so that bind is the only path to an instance, which means every argument has already
   * passed its null check.
   */
  private ActivityPartnerStatisticBinding(@NonNull ConstraintLayout root,
      @NonNull CommonTitleView commonTitle, @NonNull ImageView ivPartnerRate,
      @NonNull ImageView ivPartnerRateEmpty, @NonNull ImageView ivPartnerStudyEmpty,
      @NonNull ImageView ivPartnerUserEmpty, @NonNull ImageView ivStudyTime,
      @NonNull ImageView ivUserPercent, @NonNull NumbersView nvRate, @NonNull NumbersView nvStudy,
      @NonNull PartnerLineChart plcPartner, @NonNull RecyclerView rvPartnerRate,
      @NonNull RecyclerView rvStudyRate, @NonNull FrameLayout stateViewContent,
      @NonNull TextView tvLeftTime, @NonNull TextView tvRightTime, @NonNull View vRPoint,
      @NonNull View vSPoint, @NonNull View vUPoint) {
    this.root = root;
    this.commonTitle = commonTitle;
    this.ivPartnerRate = ivPartnerRate;
    this.ivPartnerRateEmpty = ivPartnerRateEmpty;
    this.ivPartnerStudyEmpty = ivPartnerStudyEmpty;
    this.ivPartnerUserEmpty = ivPartnerUserEmpty;
    this.ivStudyTime = ivStudyTime;
    this.ivUserPercent = ivUserPercent;
    this.nvRate = nvRate;
    this.nvStudy = nvStudy;
    this.plcPartner = plcPartner;
    this.rvPartnerRate = rvPartnerRate;
    this.rvStudyRate = rvStudyRate;
    this.stateViewContent = stateViewContent;
    this.tvLeftTime = tvLeftTime;
    this.tvRightTime = tvRightTime;
    this.vRPoint = vRPoint;
    this.vSPoint = vSPoint;
    this.vUPoint = vUPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPartnerStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add the returned root to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses parent for layout parameters;
    // attaching, if requested, is done by addView, which throws NullPointerException when parent
    // is null.
    View root = inflater.inflate(R.layout.activity_partner_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing id still throws after addView
    // has already placed the root in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerStatisticBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding the failed lookup. Example: if common_title is absent, the first check breaks with
    // id equal to R.id.common_title, and none of the other seventeen ids is searched.
    missingId: {
      id = R.id.common_title;
      // The resource ids use snake case, such as common_title, while fields use camel case; each
      // lookup pairs one id with one field.
      CommonTitleView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.iv_partner_rate;
      ImageView ivPartnerRate = rootView.findViewById(id);
      if (ivPartnerRate == null) {
        break missingId;
      }

      id = R.id.iv_partner_rate_empty;
      ImageView ivPartnerRateEmpty = rootView.findViewById(id);
      if (ivPartnerRateEmpty == null) {
        break missingId;
      }

      id = R.id.iv_partner_study_empty;
      ImageView ivPartnerStudyEmpty = rootView.findViewById(id);
      if (ivPartnerStudyEmpty == null) {
        break missingId;
      }

      id = R.id.iv_partner_user_empty;
      ImageView ivPartnerUserEmpty = rootView.findViewById(id);
      if (ivPartnerUserEmpty == null) {
        break missingId;
      }

      id = R.id.iv_study_time;
      ImageView ivStudyTime = rootView.findViewById(id);
      if (ivStudyTime == null) {
        break missingId;
      }

      id = R.id.iv_user_percent;
      ImageView ivUserPercent = rootView.findViewById(id);
      if (ivUserPercent == null) {
        break missingId;
      }

      id = R.id.nv_rate;
      // nvRate and nvStudy share the NumbersView type but have distinct ids, so each is found
      // separately; a view of the wrong class under an id fails with ClassCastException on
      // assignment.
      NumbersView nvRate = rootView.findViewById(id);
      if (nvRate == null) {
        break missingId;
      }

      id = R.id.nv_study;
      NumbersView nvStudy = rootView.findViewById(id);
      if (nvStudy == null) {
        break missingId;
      }

      id = R.id.plc_partner;
      PartnerLineChart plcPartner = rootView.findViewById(id);
      if (plcPartner == null) {
        break missingId;
      }

      id = R.id.rv_partner_rate;
      RecyclerView rvPartnerRate = rootView.findViewById(id);
      if (rvPartnerRate == null) {
        break missingId;
      }

      id = R.id.rv_study_rate;
      RecyclerView rvStudyRate = rootView.findViewById(id);
      if (rvStudyRate == null) {
        break missingId;
      }

      // The id keeps its mixed case, state_View_Content, so renaming it in the layout needs the
      // same spelling here.
      id = R.id.state_View_Content;
      FrameLayout stateViewContent = rootView.findViewById(id);
      if (stateViewContent == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = rootView.findViewById(id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_right_time;
      TextView tvRightTime = rootView.findViewById(id);
      if (tvRightTime == null) {
        break missingId;
      }

      id = R.id.v_r_point;
      View vRPoint = rootView.findViewById(id);
      if (vRPoint == null) {
        break missingId;
      }

      id = R.id.v_s_point;
      View vSPoint = rootView.findViewById(id);
      if (vSPoint == null) {
        break missingId;
      }

      id = R.id.v_u_point;
      View vUPoint = rootView.findViewById(id);
      if (vUPoint == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; swapping two of the same
      // type, such as the two RecyclerViews, would compile and bind the wrong views.
      return new ActivityPartnerStatisticBinding((ConstraintLayout) rootView, commonTitle,
          ivPartnerRate, ivPartnerRateEmpty, ivPartnerStudyEmpty, ivPartnerUserEmpty, ivStudyTime,
          ivUserPercent, nvRate, nvStudy, plcPartner, rvPartnerRate, rvStudyRate, stateViewContent,
          tvLeftTime, tvRightTime, vRPoint, vSPoint, vUPoint);
    }
    // Only reachable by a break, so id is always the first id that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
