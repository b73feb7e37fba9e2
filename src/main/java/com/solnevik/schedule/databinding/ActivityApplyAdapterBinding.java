/*
 * Binds the twelve child views of the apply-adapter form to typed fields: three text inputs, three
 * images and six text views. The inflate methods build the tree and hand it to bind, which looks
 * each view up in a fixed order. A missing view stops binding with an exception naming its id, so
 * the holder is built only when the whole form is present.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityApplyAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's MediumBoldTextView rather than a Button; the view is still found by the
   * btn_apply id.
   */
  @NonNull
  public final MediumBoldTextView btnApply;

  @NonNull
  public final EditText etSchoolNumber;

  /**
   * A plain EditText; bind does not check input type or any other attribute, only that the id
   * exists.
   */
  @NonNull
  public final EditText etSchoolPwd;

  @NonNull
  public final EditText etSchoolUrl;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final TextView tvAddScheduleQq;

  @NonNull
  public final TextView tvApplyNotice;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final MediumBoldTextView tvSchoolName;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Three parameters share the MediumBoldTextView type and three share EditText, so bind must pass
   * them in exactly this order.
   */
  private ActivityApplyAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnApply, @NonNull EditText etSchoolNumber,
      @NonNull EditText etSchoolPwd, @NonNull EditText etSchoolUrl, @NonNull ImageView ivEye,
      @NonNull ImageView ivTitleBg, @NonNull ImageView ivToolbarBack,
      @NonNull TextView tvAddScheduleQq, @NonNull TextView tvApplyNotice, @NonNull TextView tvNotice,
      @NonNull MediumBoldTextView tvSchoolName, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etSchoolNumber = etSchoolNumber;
    this.etSchoolPwd = etSchoolPwd;
    this.etSchoolUrl = etSchoolUrl;
    this.ivEye = ivEye;
    this.ivTitleBg = ivTitleBg;
    this.ivToolbarBack = ivToolbarBack;
    this.tvAddScheduleQq = tvAddScheduleQq;
    this.tvApplyNotice = tvApplyNotice;
    this.tvNotice = tvNotice;
    this.tvSchoolName = tvSchoolName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the tree that bind checks is rooted at this layout's own top
    // element.
    View root = inflater.inflate(R.layout.activity_apply_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives each failed lookup a single exit to the error path; success returns
    // from within the block.
    missingId: {
      // These ids use snake case, such as btn_apply and et_school_number, while ivToolbarBack
      // keeps its camel-case id, so each lookup must use the id as spelled in the layout.
      id = R.id.btn_apply;
      MediumBoldTextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.et_school_number;
      EditText etSchoolNumber = rootView.findViewById(id);
      if (etSchoolNumber == null) {
        break missingId;
      }

      id = R.id.et_school_pwd;
      EditText etSchoolPwd = rootView.findViewById(id);
      if (etSchoolPwd == null) {
        break missingId;
      }

      id = R.id.et_school_url;
      EditText etSchoolUrl = rootView.findViewById(id);
      if (etSchoolUrl == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = rootView.findViewById(id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.tv_add_schedule_qq;
      TextView tvAddScheduleQq = rootView.findViewById(id);
      if (tvAddScheduleQq == null) {
        break missingId;
      }

      id = R.id.tv_apply_notice;
      TextView tvApplyNotice = rootView.findViewById(id);
      if (tvApplyNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      MediumBoldTextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; swapping the three EditText arguments would
      // compile but bind the wrong inputs.
      return new ActivityApplyAdapterBinding((ConstraintLayout) rootView, btnApply, etSchoolNumber,
          etSchoolPwd, etSchoolUrl, ivEye, ivTitleBg, ivToolbarBack, tvAddScheduleQq, tvApplyNotice,
          tvNotice, tvSchoolName, tvTitle);
    }
    // The message takes its name from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time rather than later, at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
