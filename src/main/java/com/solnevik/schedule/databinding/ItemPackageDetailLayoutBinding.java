/*
 * Binds item_package_detail_layout, a ConstraintLayout root, to typed final fields. Its children
 * include a cover image, a ProgressView, a settings icon, medium-bold title text and text views
 * for totals and for today's study, review and time figures. The inflate overloads inflate
 * detached, attach to the parent only when asked, and pass the root to bind. bind looks up the
 * children by id in field order and leaves its labeled block at the first null, converting that id
 * to a resource name for a NullPointerException; it builds the binding only when all lookups
 * succeed.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.anki.ProgressView;

public final class ItemPackageDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTimeTv;

  @NonNull
  public final TextView allCardTv;

  @NonNull
  public final View bgView;

  /**
   * Typed as androidx.legacy.widget.Space, not android.widget.Space, so the view with this id must
   * be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final RoundedImageView coverImage;

  /**
   * Despite the name this is a Space, whereas divider1 and divider2 are plain Views that accept
   * any view class.
   */
  @NonNull
  public final Space divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final TextView startContentTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView studyNumberTv;

  @NonNull
  public final TextView studyRateTv;

  /**
   * titleTv and todayStudy use the app's MediumBoldTextView type, so the views under these ids
   * must be that class or a subclass of it.
   */
  @NonNull
  public final MediumBoldTextView titleTv;

  @NonNull
  public final TextView todayNeedStudyNumber;

  @NonNull
  public final TextView todayReviewFlag;

  @NonNull
  public final TextView todayReviewNumberTv;

  @NonNull
  public final TextView todayReviewUnitTv;

  @NonNull
  public final MediumBoldTextView todayStudy;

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

  /**
   * Only bind calls this private constructor, and only after every lookup returned a view, so each
   * field is non-null once an instance exists.
   */
  private ItemPackageDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutTimeTv, @NonNull TextView allCardTv, @NonNull View bgView,
      @NonNull Space bottomSpace, @NonNull RoundedImageView coverImage, @NonNull Space divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull ProgressView progressView,
      @NonNull ImageView settingImg, @NonNull TextView startContentTv, @NonNull TextView startTv,
      @NonNull TextView studyNumberTv, @NonNull TextView studyRateTv,
      @NonNull MediumBoldTextView titleTv, @NonNull TextView todayNeedStudyNumber,
      @NonNull TextView todayReviewFlag, @NonNull TextView todayReviewNumberTv,
      @NonNull TextView todayReviewUnitTv, @NonNull MediumBoldTextView todayStudy,
      @NonNull TextView todayStudyFlag, @NonNull TextView todayStudyNumberTv,
      @NonNull TextView todayStudyTimeFlag, @NonNull TextView todayStudyTimeTv,
      @NonNull TextView todayStudyTimeUnitTv, @NonNull TextView todayStudyUnitTv) {
    this.rootView = rootView;
    this.aboutTimeTv = aboutTimeTv;
    this.allCardTv = allCardTv;
    this.bgView = bgView;
    this.bottomSpace = bottomSpace;
    this.coverImage = coverImage;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.progressView = progressView;
    this.settingImg = settingImg;
    this.startContentTv = startContentTv;
    this.startTv = startTv;
    this.studyNumberTv = studyNumberTv;
    this.studyRateTv = studyRateTv;
    this.titleTv = titleTv;
    this.todayNeedStudyNumber = todayNeedStudyNumber;
    this.todayReviewFlag = todayReviewFlag;
    this.todayReviewNumberTv = todayReviewNumberTv;
    this.todayReviewUnitTv = todayReviewUnitTv;
    this.todayStudy = todayStudy;
    this.todayStudyFlag = todayStudyFlag;
    this.todayStudyNumberTv = todayStudyNumberTv;
    this.todayStudyTimeFlag = todayStudyTimeFlag;
    this.todayStudyTimeTv = todayStudyTimeTv;
    this.todayStudyTimeUnitTv = todayStudyTimeUnitTv;
    this.todayStudyUnitTv = todayStudyUnitTv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not turned into parent-specific
    // layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to inflate with attach set to false so the root still gets layout params
    // from it; the actual attach is the addView below, and with attachToParent true a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_package_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run, so if bind throws for a missing child the broken view stays
    // attached to parent while the caller receives only the exception.
    return bind(root);
  }

  @NonNull
  public static ItemPackageDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This bind has no explicit null check, so a null rootView throws NullPointerException on
      // this first call, before the block can record any id.
      TextView aboutTimeTv = rootView.findViewById(R.id.aboutTimeTv);
      if (aboutTimeTv == null) {
        id = R.id.aboutTimeTv;
        break missingId;
      }

      TextView allCardTv = rootView.findViewById(R.id.allCardTv);
      if (allCardTv == null) {
        id = R.id.allCardTv;
        break missingId;
      }

      View bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        id = R.id.bgView;
        break missingId;
      }

      Space bottomSpace = rootView.findViewById(R.id.bottomSpace);
      if (bottomSpace == null) {
        id = R.id.bottomSpace;
        break missingId;
      }

      RoundedImageView coverImage = rootView.findViewById(R.id.coverImage);
      if (coverImage == null) {
        id = R.id.coverImage;
        break missingId;
      }

      Space divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      View divider1 = rootView.findViewById(R.id.divider1);
      if (divider1 == null) {
        id = R.id.divider1;
        break missingId;
      }

      View divider2 = rootView.findViewById(R.id.divider2);
      if (divider2 == null) {
        id = R.id.divider2;
        break missingId;
      }

      // ProgressView comes from the app's own widget package; as with every lookup here, a view of
      // another class under this id throws ClassCastException at this assignment.
      ProgressView progressView = rootView.findViewById(R.id.progressView);
      if (progressView == null) {
        id = R.id.progressView;
        break missingId;
      }

      ImageView settingImg = rootView.findViewById(R.id.settingImg);
      if (settingImg == null) {
        id = R.id.settingImg;
        break missingId;
      }

      TextView startContentTv = rootView.findViewById(R.id.startContentTv);
      if (startContentTv == null) {
        id = R.id.startContentTv;
        break missingId;
      }

      TextView startTv = rootView.findViewById(R.id.startTv);
      if (startTv == null) {
        id = R.id.startTv;
        break missingId;
      }

      TextView studyNumberTv = rootView.findViewById(R.id.studyNumberTv);
      if (studyNumberTv == null) {
        id = R.id.studyNumberTv;
        break missingId;
      }

      TextView studyRateTv = rootView.findViewById(R.id.studyRateTv);
      if (studyRateTv == null) {
        id = R.id.studyRateTv;
        break missingId;
      }

      MediumBoldTextView titleTv = rootView.findViewById(R.id.titleTv);
      if (titleTv == null) {
        id = R.id.titleTv;
        break missingId;
      }

      TextView todayNeedStudyNumber = rootView.findViewById(R.id.todayNeedStudyNumber);
      if (todayNeedStudyNumber == null) {
        id = R.id.todayNeedStudyNumber;
        break missingId;
      }

      TextView todayReviewFlag = rootView.findViewById(R.id.todayReviewFlag);
      if (todayReviewFlag == null) {
        id = R.id.todayReviewFlag;
        break missingId;
      }

      TextView todayReviewNumberTv = rootView.findViewById(R.id.todayReviewNumberTv);
      if (todayReviewNumberTv == null) {
        id = R.id.todayReviewNumberTv;
        break missingId;
      }

      TextView todayReviewUnitTv = rootView.findViewById(R.id.todayReviewUnitTv);
      if (todayReviewUnitTv == null) {
        id = R.id.todayReviewUnitTv;
        break missingId;
      }

      MediumBoldTextView todayStudy = rootView.findViewById(R.id.todayStudy);
      if (todayStudy == null) {
        id = R.id.todayStudy;
        break missingId;
      }

      TextView todayStudyFlag = rootView.findViewById(R.id.todayStudyFlag);
      if (todayStudyFlag == null) {
        id = R.id.todayStudyFlag;
        break missingId;
      }

      TextView todayStudyNumberTv = rootView.findViewById(R.id.todayStudyNumberTv);
      if (todayStudyNumberTv == null) {
        id = R.id.todayStudyNumberTv;
        break missingId;
      }

      TextView todayStudyTimeFlag = rootView.findViewById(R.id.todayStudyTimeFlag);
      if (todayStudyTimeFlag == null) {
        id = R.id.todayStudyTimeFlag;
        break missingId;
      }

      TextView todayStudyTimeTv = rootView.findViewById(R.id.todayStudyTimeTv);
      if (todayStudyTimeTv == null) {
        id = R.id.todayStudyTimeTv;
        break missingId;
      }

      TextView todayStudyTimeUnitTv = rootView.findViewById(R.id.todayStudyTimeUnitTv);
      if (todayStudyTimeUnitTv == null) {
        id = R.id.todayStudyTimeUnitTv;
        break missingId;
      }

      // The last check; reaching the return below means every lookup, from aboutTimeTv through
      // todayStudyUnitTv, returned a view.
      TextView todayStudyUnitTv = rootView.findViewById(R.id.todayStudyUnitTv);
      if (todayStudyUnitTv == null) {
        id = R.id.todayStudyUnitTv;
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup and then fails with ClassCastException rather than being reported as a missing id.
      return new ItemPackageDetailLayoutBinding((ConstraintLayout) rootView, aboutTimeTv, allCardTv,
          bgView, bottomSpace, coverImage, divider, divider1, divider2, progressView, settingImg,
          startContentTv, startTv, studyNumberTv, studyRateTv, titleTv, todayNeedStudyNumber,
          todayReviewFlag, todayReviewNumberTv, todayReviewUnitTv, todayStudy, todayStudyFlag,
          todayStudyNumberTv, todayStudyTimeFlag, todayStudyTimeTv, todayStudyTimeUnitTv,
          todayStudyUnitTv);
    }
    // Every path to this line sets id before its break. For example, if todayReviewFlag and
    // todayStudyTimeTv are both absent, the todayReviewFlag check runs first, so id holds that
    // resource and the message names only it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
