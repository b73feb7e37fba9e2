/*
 * Binds the study info dialog's layout to twenty-five typed child fields plus the root, so callers
 * can set text and images without repeated id searches. The inflate overloads create the tree and
 * pass it to bind. bind looks up every child in declaration order and fails fast with a
 * NullPointerException naming the first absent id. Every field is final and non-null once
 * construction succeeds, because bind checks each value before calling the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogStudyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView IvSendScrip;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as ConstraintLayout, unlike ivBg1 and ivBg2, which are ImageViews. The layout element
   * with this id must be a ConstraintLayout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivBg;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGradient;

  /**
   * Held only as a plain View, so callers get just the base View methods from it.
   */
  @NonNull
  public final View ivGuide;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLead;

  @NonNull
  public final ImageView ivNameBg;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTime;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEncourage;

  @NonNull
  public final TextView tvLead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvWish;

  @NonNull
  public final TextView tvWishTitle;

  /**
   * Called only from bind, after every argument has been checked for null. Many neighbouring
   * parameters share a type, such as the run of TextViews, so arguments swapped here or in bind
   * still compile but bind views to the wrong fields.
   */
  private DialogStudyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView IvSendScrip, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout ivBg, @NonNull ImageView ivBg1, @NonNull ImageView ivBg2,
      @NonNull ImageView ivClose, @NonNull ImageView ivGradient, @NonNull View ivGuide,
      @NonNull ImageView ivHead, @NonNull ImageView ivLead, @NonNull ImageView ivNameBg,
      @NonNull ImageView ivSex, @NonNull ImageView ivVip, @NonNull ConstraintLayout layoutHead,
      @NonNull TextView tvContent, @NonNull TextView tvContentTime,
      @NonNull TextView tvContentTitle, @NonNull TextView tvEncourage, @NonNull TextView tvLead,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle,
      @NonNull TextView tvUserInfo, @NonNull TextView tvWish, @NonNull TextView tvWishTitle) {
    this.rootView = rootView;
    this.IvSendScrip = IvSendScrip;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivClose = ivClose;
    this.ivGradient = ivGradient;
    this.ivGuide = ivGuide;
    this.ivHead = ivHead;
    this.ivLead = ivLead;
    this.ivNameBg = ivNameBg;
    this.ivSex = ivSex;
    this.ivVip = ivVip;
    this.layoutHead = layoutHead;
    this.tvContent = tvContent;
    this.tvContentTime = tvContentTime;
    this.tvContentTitle = tvContentTitle;
    this.tvEncourage = tvEncourage;
    this.tvLead = tvLead;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvUserInfo = tvUserInfo;
    this.tvWish = tvWish;
    this.tvWishTitle = tvWishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is always deferred to the
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_study_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks to the throw with id still holding
    // that view's id. For example, if iv_vip is missing, the twelve lookups before it succeed and
    // the message names iv_vip.
    missingId: {
      id = R.id.IvSendScrip;
      ImageView IvSendScrip = rootView.findViewById(id);
      if (IvSendScrip == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ConstraintLayout ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      ImageView ivBg1 = rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = rootView.findViewById(id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGradient;
      ImageView ivGradient = rootView.findViewById(id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      View ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLead;
      ImageView ivLead = rootView.findViewById(id);
      if (ivLead == null) {
        break missingId;
      }

      id = R.id.ivNameBg;
      ImageView ivNameBg = rootView.findViewById(id);
      if (ivNameBg == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      // This id and tv_user_info below are snake case, while the other ids here are camel case.
      // The field names are camel case in both styles.
      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      ConstraintLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTime;
      TextView tvContentTime = rootView.findViewById(id);
      if (tvContentTime == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvEncourage;
      TextView tvEncourage = rootView.findViewById(id);
      if (tvEncourage == null) {
        break missingId;
      }

      id = R.id.tvLead;
      TextView tvLead = rootView.findViewById(id);
      if (tvLead == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvWish;
      TextView tvWish = rootView.findViewById(id);
      if (tvWish == null) {
        break missingId;
      }

      id = R.id.tvWishTitle;
      TextView tvWishTitle = rootView.findViewById(id);
      if (tvWishTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogStudyInfoBinding((ConstraintLayout) rootView, IvSendScrip, clContent, ivBg,
          ivBg1, ivBg2, ivClose, ivGradient, ivGuide, ivHead, ivLead, ivNameBg, ivSex, ivVip,
          layoutHead, tvContent, tvContentTime, tvContentTitle, tvEncourage, tvLead, tvName, tvTime,
          tvTimeTitle, tvUserInfo, tvWish, tvWishTitle);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
