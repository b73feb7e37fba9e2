/*
 * Wraps the activity_study_setting layout in an object whose public final fields point straight at
 * its child views, so callers skip repeated findViewById calls. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up all 25 required children in a fixed order and
 * hands them to the private constructor. A missing child stops the binding with an exception
 * naming that view's resource, so a returned instance has every field filled. Once built, the
 * object only stores references and does not observe or change the views.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityStudySettingBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached only through getRoot; it is the same view that
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View hobbyDivider;

  @NonNull
  public final Space hobbySpace;

  @NonNull
  public final Space modeSpace;

  @NonNull
  public final TextView moreSettingTitle;

  @NonNull
  public final MediumBoldTextView newCardNumberFlag;

  @NonNull
  public final TextView newCardNumberTv;

  @NonNull
  public final MediumBoldTextView newCardSortFlag;

  @NonNull
  public final TextView newCardSortTv;

  @NonNull
  public final View numberDivider;

  @NonNull
  public final Space numberSpace;

  @NonNull
  public final TextView numbersTv;

  @NonNull
  public final View resetBg;

  @NonNull
  public final TextView resetDescTv;

  @NonNull
  public final MediumBoldTextView resetFlag;

  @NonNull
  public final Space resetSpace;

  @NonNull
  public final MediumBoldTextView reviewCard;

  @NonNull
  public final TextView reviewCardNumberTv;

  @NonNull
  public final TextView studyHobby;

  @NonNull
  public final TextView studyModeDescTv;

  @NonNull
  public final MediumBoldTextView studyModeFlag;

  @NonNull
  public final TextView studyModeTv;

  @NonNull
  public final TextView studyPlanTitle;

  @NonNull
  public final MediumBoldTextView studySortFlag;

  @NonNull
  public final TextView studySortTv;

  /**
   * Filled from the id toolBar, whose spelling differs from this field's name.
   */
  @NonNull
  public final SToolbar toolbar;

  /**
   * Private, so instances come only from bind, which checks every argument before calling this.
   * Many parameters share a type, so the argument order in bind must match this list; a swap would
   * still compile but point a field at the wrong view.
   */
  private ActivityStudySettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View hobbyDivider, @NonNull Space hobbySpace, @NonNull Space modeSpace,
      @NonNull TextView moreSettingTitle, @NonNull MediumBoldTextView newCardNumberFlag,
      @NonNull TextView newCardNumberTv, @NonNull MediumBoldTextView newCardSortFlag,
      @NonNull TextView newCardSortTv, @NonNull View numberDivider, @NonNull Space numberSpace,
      @NonNull TextView numbersTv, @NonNull View resetBg, @NonNull TextView resetDescTv,
      @NonNull MediumBoldTextView resetFlag, @NonNull Space resetSpace,
      @NonNull MediumBoldTextView reviewCard, @NonNull TextView reviewCardNumberTv,
      @NonNull TextView studyHobby, @NonNull TextView studyModeDescTv,
      @NonNull MediumBoldTextView studyModeFlag, @NonNull TextView studyModeTv,
      @NonNull TextView studyPlanTitle, @NonNull MediumBoldTextView studySortFlag,
      @NonNull TextView studySortTv, @NonNull SToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.hobbyDivider = hobbyDivider;
    this.hobbySpace = hobbySpace;
    this.modeSpace = modeSpace;
    this.moreSettingTitle = moreSettingTitle;
    this.newCardNumberFlag = newCardNumberFlag;
    this.newCardNumberTv = newCardNumberTv;
    this.newCardSortFlag = newCardSortFlag;
    this.newCardSortTv = newCardSortTv;
    this.numberDivider = numberDivider;
    this.numberSpace = numberSpace;
    this.numbersTv = numbersTv;
    this.resetBg = resetBg;
    this.resetDescTv = resetDescTv;
    this.resetFlag = resetFlag;
    this.resetSpace = resetSpace;
    this.reviewCard = reviewCard;
    this.reviewCardNumberTv = reviewCardNumberTv;
    this.studyHobby = studyHobby;
    this.studyModeDescTv = studyModeDescTv;
    this.studyModeFlag = studyModeFlag;
    this.studyModeTv = studyModeTv;
    this.studyPlanTitle = studyPlanTitle;
    this.studySortFlag = studySortFlag;
    this.studySortTv = studySortTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, the same object bind received, ready to be used as a content view.
    return rootLayout;
  }

  @NonNull
  public static ActivityStudySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root.
    // attachToRoot is always false so the call returns the inflated root itself rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_study_setting, parent, false);
    // The one-argument overload passes false here, so its null parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudySettingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when one fails, the code after the block knows which
    // view was absent.
    int id;
    // Labeled block used as a single failure exit: any null lookup breaks out to the error code
    // after it, and only a full pass reaches the return inside. Lookups stop at the first miss, so
    // one missing view is reported even if several are absent.
    missingId: {
      id = R.id.hobbyDivider;
      // findViewById searches the whole subtree under rootView and returns null when no view
      // carries the id.
      View hobbyDivider = rootView.findViewById(id);
      if (hobbyDivider == null) {
        break missingId;
      }

      id = R.id.hobbySpace;
      Space hobbySpace = rootView.findViewById(id);
      if (hobbySpace == null) {
        break missingId;
      }

      id = R.id.modeSpace;
      Space modeSpace = rootView.findViewById(id);
      if (modeSpace == null) {
        break missingId;
      }

      id = R.id.moreSettingTitle;
      TextView moreSettingTitle = rootView.findViewById(id);
      if (moreSettingTitle == null) {
        break missingId;
      }

      id = R.id.newCardNumberFlag;
      // The result is assigned to MediumBoldTextView through an implicit cast; if the view with
      // this id is of another class, this fails with ClassCastException rather than the
      // missing-view error.
      MediumBoldTextView newCardNumberFlag = rootView.findViewById(id);
      if (newCardNumberFlag == null) {
        break missingId;
      }

      id = R.id.newCardNumberTv;
      TextView newCardNumberTv = rootView.findViewById(id);
      if (newCardNumberTv == null) {
        break missingId;
      }

      id = R.id.newCardSortFlag;
      MediumBoldTextView newCardSortFlag = rootView.findViewById(id);
      if (newCardSortFlag == null) {
        break missingId;
      }

      id = R.id.newCardSortTv;
      TextView newCardSortTv = rootView.findViewById(id);
      if (newCardSortTv == null) {
        break missingId;
      }

      id = R.id.numberDivider;
      View numberDivider = rootView.findViewById(id);
      if (numberDivider == null) {
        break missingId;
      }

      id = R.id.numberSpace;
      Space numberSpace = rootView.findViewById(id);
      if (numberSpace == null) {
        break missingId;
      }

      id = R.id.numbersTv;
      TextView numbersTv = rootView.findViewById(id);
      if (numbersTv == null) {
        break missingId;
      }

      id = R.id.resetBg;
      View resetBg = rootView.findViewById(id);
      if (resetBg == null) {
        break missingId;
      }

      id = R.id.resetDescTv;
      TextView resetDescTv = rootView.findViewById(id);
      if (resetDescTv == null) {
        break missingId;
      }

      id = R.id.resetFlag;
      MediumBoldTextView resetFlag = rootView.findViewById(id);
      if (resetFlag == null) {
        break missingId;
      }

      id = R.id.resetSpace;
      Space resetSpace = rootView.findViewById(id);
      if (resetSpace == null) {
        break missingId;
      }

      id = R.id.reviewCard;
      MediumBoldTextView reviewCard = rootView.findViewById(id);
      if (reviewCard == null) {
        break missingId;
      }

      id = R.id.reviewCardNumberTv;
      TextView reviewCardNumberTv = rootView.findViewById(id);
      if (reviewCardNumberTv == null) {
        break missingId;
      }

      id = R.id.studyHobby;
      TextView studyHobby = rootView.findViewById(id);
      if (studyHobby == null) {
        break missingId;
      }

      id = R.id.studyModeDescTv;
      TextView studyModeDescTv = rootView.findViewById(id);
      if (studyModeDescTv == null) {
        break missingId;
      }

      id = R.id.studyModeFlag;
      MediumBoldTextView studyModeFlag = rootView.findViewById(id);
      if (studyModeFlag == null) {
        break missingId;
      }

      id = R.id.studyModeTv;
      TextView studyModeTv = rootView.findViewById(id);
      if (studyModeTv == null) {
        break missingId;
      }

      id = R.id.studyPlanTitle;
      TextView studyPlanTitle = rootView.findViewById(id);
      if (studyPlanTitle == null) {
        break missingId;
      }

      id = R.id.studySortFlag;
      MediumBoldTextView studySortFlag = rootView.findViewById(id);
      if (studySortFlag == null) {
        break missingId;
      }

      id = R.id.studySortTv;
      TextView studySortTv = rootView.findViewById(id);
      if (studySortTv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      SToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast requires the layout root itself to be
      // a ConstraintLayout; any other root type fails here, after the child lookups.
      return new ActivityStudySettingBinding((ConstraintLayout) rootView, hobbyDivider, hobbySpace,
          modeSpace, moreSettingTitle, newCardNumberFlag, newCardNumberTv, newCardSortFlag,
          newCardSortTv, numberDivider, numberSpace, numbersTv, resetBg, resetDescTv, resetFlag,
          resetSpace, reviewCard, reviewCardNumberTv, studyHobby, studyModeDescTv, studyModeFlag,
          studyModeTv, studyPlanTitle, studySortFlag, studySortTv, toolbar);
    }
    // Reached only through a break, with id still set to the view that was not found. For example,
    // if every view up to resetDescTv exists but resetFlag does not, id holds R.id.resetFlag, and
    // getResourceName turns it into its full name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended so the message names the view instead of a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
