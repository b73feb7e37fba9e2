/*
 * Holds typed references to the child views of the activity_select_schools layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and hand its root
 * to bind. bind finds each expected child by id in a fixed order, casts it to its declared type
 * and passes them all to the private constructor. The first lookup that returns null stops the
 * search, and bind throws with that id's resource name. An instance therefore exists only when all
 * twenty-one children were found and every cast, including the root's, succeeded.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivitySelectSchoolsBinding implements ViewBinding {
  /**
   * Top of the hierarchy, exposed only through getRoot. bind casts the incoming root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException instead of
   * producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bgFailView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * A ConstraintLayout Guideline is a layout helper that other views constrain against; it draws
   * nothing itself, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline dividerGuide;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView failDesc;

  @NonNull
  public final TextView failTitle;

  @NonNull
  public final TextView foreignStudentTv;

  @NonNull
  public final TextView highStudentTv;

  @NonNull
  public final ConstraintLayout identifyFailed;

  @NonNull
  public final TextView identifyNumberTv;

  @NonNull
  public final TextView juniorStudentTv;

  @NonNull
  public final TextView littleStudentTv;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final Button reselectPhotoBtn;

  @NonNull
  public final TextView selectDesc;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final SToolbar toolbar;

  @NonNull
  public final ConstraintLayout universityLl;

  @NonNull
  public final TextView universityTv;

  /**
   * Private, so instances come only from bind, directly or through inflate, and every argument has
   * already passed its null check. It only stores the references and does no lookups of its own.
   */
  private ActivitySelectSchoolsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bgFailView, @NonNull View bgView, @NonNull ConstraintLayout bottomLayout,
      @NonNull Guideline dividerGuide, @NonNull ImageView editIv, @NonNull TextView failDesc,
      @NonNull TextView failTitle, @NonNull TextView foreignStudentTv,
      @NonNull TextView highStudentTv, @NonNull ConstraintLayout identifyFailed,
      @NonNull TextView identifyNumberTv, @NonNull TextView juniorStudentTv,
      @NonNull TextView littleStudentTv, @NonNull ImageView pictureImage,
      @NonNull Button reselectPhotoBtn, @NonNull TextView selectDesc, @NonNull TextView selectTitle,
      @NonNull Button startBtn, @NonNull SToolbar toolbar, @NonNull ConstraintLayout universityLl,
      @NonNull TextView universityTv) {
    this.rootLayout = rootLayout;
    this.bgFailView = bgFailView;
    this.bgView = bgView;
    this.bottomLayout = bottomLayout;
    this.dividerGuide = dividerGuide;
    this.editIv = editIv;
    this.failDesc = failDesc;
    this.failTitle = failTitle;
    this.foreignStudentTv = foreignStudentTv;
    this.highStudentTv = highStudentTv;
    this.identifyFailed = identifyFailed;
    this.identifyNumberTv = identifyNumberTv;
    this.juniorStudentTv = juniorStudentTv;
    this.littleStudentTv = littleStudentTv;
    this.pictureImage = pictureImage;
    this.reselectPhotoBtn = reselectPhotoBtn;
    this.selectDesc = selectDesc;
    this.selectTitle = selectTitle;
    this.startBtn = startBtn;
    this.toolbar = toolbar;
    this.universityLl = universityLl;
    this.universityTv = universityTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySelectSchoolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the root no layout params from a parent, so the
    // layout_ attributes on the root element are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSchoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // to the root and the view is not yet added.
    View root = inflater.inflate(R.layout.activity_select_schools, parent, false);
    // Attaching is done separately with addView, so attachToParent set to true needs a non-null
    // parent or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both paths, so an inflated layout that lacks an expected id throws here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSchoolsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      // Lookups follow the field order. findViewById searches the root and all its descendants, so
      // ids must be unique enough in the layout for the first match to be the intended view.
      id = R.id.bg_fail_view;
      View bgFailView = rootView.findViewById(id);
      if (bgFailView == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Each cast assumes the id names a view of that class. A view of another type under the same
      // id raises ClassCastException, not the missing-view error below.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.divider_guide;
      Guideline dividerGuide = (Guideline) rootView.findViewById(id);
      if (dividerGuide == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = (ImageView) rootView.findViewById(id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.fail_desc;
      TextView failDesc = (TextView) rootView.findViewById(id);
      if (failDesc == null) {
        break missingId;
      }

      id = R.id.fail_title;
      TextView failTitle = (TextView) rootView.findViewById(id);
      if (failTitle == null) {
        break missingId;
      }

      id = R.id.foreign_student_tv;
      TextView foreignStudentTv = (TextView) rootView.findViewById(id);
      if (foreignStudentTv == null) {
        break missingId;
      }

      id = R.id.high_student_tv;
      TextView highStudentTv = (TextView) rootView.findViewById(id);
      if (highStudentTv == null) {
        break missingId;
      }

      id = R.id.identify_failed;
      ConstraintLayout identifyFailed = (ConstraintLayout) rootView.findViewById(id);
      if (identifyFailed == null) {
        break missingId;
      }

      id = R.id.identify_number_tv;
      TextView identifyNumberTv = (TextView) rootView.findViewById(id);
      if (identifyNumberTv == null) {
        break missingId;
      }

      id = R.id.junior_student_tv;
      TextView juniorStudentTv = (TextView) rootView.findViewById(id);
      if (juniorStudentTv == null) {
        break missingId;
      }

      id = R.id.little_student_tv;
      TextView littleStudentTv = (TextView) rootView.findViewById(id);
      if (littleStudentTv == null) {
        break missingId;
      }

      id = R.id.picture_image;
      ImageView pictureImage = (ImageView) rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.reselect_photo_btn;
      Button reselectPhotoBtn = (Button) rootView.findViewById(id);
      if (reselectPhotoBtn == null) {
        break missingId;
      }

      id = R.id.select_desc;
      TextView selectDesc = (TextView) rootView.findViewById(id);
      if (selectDesc == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = (TextView) rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = (Button) rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.university_ll;
      ConstraintLayout universityLl = (ConstraintLayout) rootView.findViewById(id);
      if (universityLl == null) {
        break missingId;
      }

      id = R.id.university_tv;
      TextView universityTv = (TextView) rootView.findViewById(id);
      if (universityTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, after all children
      // were checked, so a missing child is reported before a wrong root type.
      return new ActivitySelectSchoolsBinding((ConstraintLayout) rootView, bgFailView, bgView,
          bottomLayout, dividerGuide, editIv, failDesc, failTitle, foreignStudentTv, highStudentTv,
          identifyFailed, identifyNumberTv, juniorStudentTv, littleStudentTv, pictureImage,
          reselectPhotoBtn, selectDesc, selectTitle, startBtn, toolbar, universityLl, universityTv);
    }
    // Only reached by a break, so id holds the first missing view. For example, if bg_fail_view
    // and bg_view exist but bottom_layout does not, id is R.id.bottom_layout and the name ends in
    // id/bottom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and the message carries
    // the resolved resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
