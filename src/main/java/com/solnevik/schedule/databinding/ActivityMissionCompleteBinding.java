/*
 * Binds the activity_mission_complete layout, exposing twenty-four child views as public final
 * fields: text views, images, plain views and three nested ConstraintLayout groups. Instances come
 * only from bind, which both inflate overloads call after inflating. bind returns a binding only
 * when every child was found. The fields are set once in the constructor and never reassigned, so
 * each reference stays tied to the tree that was bound.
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
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ActivityMissionCompleteBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot; it is not looked up by id like the
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Declared as ConstraintLayout, so the view with this id must be one; the same holds for
   * reviewGroup and timeGroup. Views nested inside these groups are still looked up from the root,
   * since findViewById searches the whole subtree.
   */
  @NonNull
  public final ConstraintLayout newStudyGroup;

  @NonNull
  public final View numberBgView;

  @NonNull
  public final TextView optionTv;

  @NonNull
  public final View reviewBgView;

  @NonNull
  public final ConstraintLayout reviewGroup;

  @NonNull
  public final TextView reviewTv;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final View timeBgView;

  @NonNull
  public final ConstraintLayout timeGroup;

  /**
   * Typed as MediumBoldTextView rather than TextView, so the layout must use that widget class for
   * titleTv or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView titleTv;

  @NonNull
  public final TextView todayReviewFlag;

  @NonNull
  public final TextView todayReviewNumberTv;

  @NonNull
  public final TextView todayReviewUnitTv;

  @NonNull
  public final TextView todayStudyFlag;

  @NonNull
  public final TextView todayStudyNumberTv;

  @NonNull
  public final TextView todayStudyTimeFlag;

  @NonNull
  public final TextView todayStudyTimeTv;

  @NonNull
  public final TextView todayStudyTimeUnitTv;

  @NonNull
  public final TextView todayStudyUnitTv;

  @NonNull
  public final View waitingBgView;

  /**
   * Takes twenty-five arguments in the same order bind passes them. Eleven are plain TextView and
   * seven are plain View, so a swapped pair of the same type would compile and silently bind the
   * wrong views.
   */
  private ActivityMissionCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeIv, @NonNull View divider1, @NonNull View divider2,
      @NonNull ConstraintLayout newStudyGroup, @NonNull View numberBgView,
      @NonNull TextView optionTv, @NonNull View reviewBgView, @NonNull ConstraintLayout reviewGroup,
      @NonNull TextView reviewTv, @NonNull ImageView shareImage, @NonNull View timeBgView,
      @NonNull ConstraintLayout timeGroup, @NonNull MediumBoldTextView titleTv,
      @NonNull TextView todayReviewFlag, @NonNull TextView todayReviewNumberTv,
      @NonNull TextView todayReviewUnitTv, @NonNull TextView todayStudyFlag,
      @NonNull TextView todayStudyNumberTv, @NonNull TextView todayStudyTimeFlag,
      @NonNull TextView todayStudyTimeTv, @NonNull TextView todayStudyTimeUnitTv,
      @NonNull TextView todayStudyUnitTv, @NonNull View waitingBgView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeIv = closeIv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.newStudyGroup = newStudyGroup;
    this.numberBgView = numberBgView;
    this.optionTv = optionTv;
    this.reviewBgView = reviewBgView;
    this.reviewGroup = reviewGroup;
    this.reviewTv = reviewTv;
    this.shareImage = shareImage;
    this.timeBgView = timeBgView;
    this.timeGroup = timeGroup;
    this.titleTv = titleTv;
    this.todayReviewFlag = todayReviewFlag;
    this.todayReviewNumberTv = todayReviewNumberTv;
    this.todayReviewUnitTv = todayReviewUnitTv;
    this.todayStudyFlag = todayStudyFlag;
    this.todayStudyNumberTv = todayStudyNumberTv;
    this.todayStudyTimeFlag = todayStudyTimeFlag;
    this.todayStudyTimeTv = todayStudyTimeTv;
    this.todayStudyTimeUnitTv = todayStudyTimeUnitTv;
    this.todayStudyUnitTv = todayStudyUnitTv;
    this.waitingBgView = waitingBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that bind received and stored.
    return rootView;
  }

  @NonNull
  public static ActivityMissionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mission_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionCompleteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, whenever a break happens, it still names the
      // view just tried.
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      // The result of findViewById is cast to the local's type, so if closeIv exists but is not an
      // ImageView, ClassCastException is thrown here rather than the missing-view exception.
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.newStudyGroup;
      ConstraintLayout newStudyGroup = rootView.findViewById(id);
      if (newStudyGroup == null) {
        break missingId;
      }

      id = R.id.numberBgView;
      View numberBgView = rootView.findViewById(id);
      if (numberBgView == null) {
        break missingId;
      }

      id = R.id.optionTv;
      TextView optionTv = rootView.findViewById(id);
      if (optionTv == null) {
        break missingId;
      }

      id = R.id.reviewBgView;
      View reviewBgView = rootView.findViewById(id);
      if (reviewBgView == null) {
        break missingId;
      }

      id = R.id.reviewGroup;
      ConstraintLayout reviewGroup = rootView.findViewById(id);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.reviewTv;
      TextView reviewTv = rootView.findViewById(id);
      if (reviewTv == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.timeBgView;
      View timeBgView = rootView.findViewById(id);
      if (timeBgView == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      ConstraintLayout timeGroup = rootView.findViewById(id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MediumBoldTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.todayReviewFlag;
      TextView todayReviewFlag = rootView.findViewById(id);
      if (todayReviewFlag == null) {
        break missingId;
      }

      id = R.id.todayReviewNumberTv;
      TextView todayReviewNumberTv = rootView.findViewById(id);
      if (todayReviewNumberTv == null) {
        break missingId;
      }

      id = R.id.todayReviewUnitTv;
      TextView todayReviewUnitTv = rootView.findViewById(id);
      if (todayReviewUnitTv == null) {
        break missingId;
      }

      id = R.id.todayStudyFlag;
      TextView todayStudyFlag = rootView.findViewById(id);
      if (todayStudyFlag == null) {
        break missingId;
      }

      id = R.id.todayStudyNumberTv;
      TextView todayStudyNumberTv = rootView.findViewById(id);
      if (todayStudyNumberTv == null) {
        break missingId;
      }

      id = R.id.todayStudyTimeFlag;
      TextView todayStudyTimeFlag = rootView.findViewById(id);
      if (todayStudyTimeFlag == null) {
        break missingId;
      }

      id = R.id.todayStudyTimeTv;
      TextView todayStudyTimeTv = rootView.findViewById(id);
      if (todayStudyTimeTv == null) {
        break missingId;
      }

      id = R.id.todayStudyTimeUnitTv;
      TextView todayStudyTimeUnitTv = rootView.findViewById(id);
      if (todayStudyTimeUnitTv == null) {
        break missingId;
      }

      id = R.id.todayStudyUnitTv;
      TextView todayStudyUnitTv = rootView.findViewById(id);
      if (todayStudyUnitTv == null) {
        break missingId;
      }

      id = R.id.waitingBgView;
      View waitingBgView = rootView.findViewById(id);
      if (waitingBgView == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if the layout root is another type.
      return new ActivityMissionCompleteBinding((ConstraintLayout) rootView, bgView, closeIv,
          divider1, divider2, newStudyGroup, numberBgView, optionTv, reviewBgView, reviewGroup,
          reviewTv, shareImage, timeBgView, timeGroup, titleTv, todayReviewFlag,
          todayReviewNumberTv, todayReviewUnitTv, todayStudyFlag, todayStudyNumberTv,
          todayStudyTimeFlag, todayStudyTimeTv, todayStudyTimeUnitTv, todayStudyUnitTv,
          waitingBgView);
    }
    // getResourceName gives the full name of the id that failed, for example
    // "com.solnevik.schedule:id/closeIv". Only the first missing view in lookup order is reported,
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a complete binding or an
    // exception, never a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
