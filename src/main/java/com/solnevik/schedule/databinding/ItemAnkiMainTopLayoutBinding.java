/*
 * Binds the seventeen named children of the item_anki_main_top_layout header, whose root is a
 * ConstraintLayout, to typed final fields. inflate builds the tree from the resource and passes it
 * to bind, and bind can also run on a tree inflated elsewhere. bind finds each child by id in a
 * fixed order and casts it. It calls the private constructor only once all seventeen are present.
 * The first absent child ends the search and is reported through a NullPointerException naming its
 * resource id. The ids come in complete, review and waiting sets, each with a background view, a
 * flag, a number text and a unit flag.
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

public final class ItemAnkiMainTopLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout, so any
   * other root class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the androidx.legacy.widget.Space class from the imports, and bind casts to it, so the
   * layout must use that widget under the bottomSpace id.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View completeBgView;

  @NonNull
  public final TextView completeFlag;

  @NonNull
  public final TextView completeNumberText;

  @NonNull
  public final TextView completeUnitFlag;

  @NonNull
  public final TextView myPackageText;

  @NonNull
  public final View reviewBgView;

  @NonNull
  public final TextView reviewFlag;

  @NonNull
  public final TextView reviewNumberText;

  @NonNull
  public final TextView reviewUnitFlag;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View titleView;

  @NonNull
  public final View todayPlanBg;

  @NonNull
  public final View waitingBgView;

  @NonNull
  public final TextView waitingStudyFlag;

  @NonNull
  public final TextView waitingStudyNumberText;

  @NonNull
  public final TextView waitingUnitFlag;

  /**
   * Private, so bind is the only source of instances; the final fields are assigned once here from
   * the views bind found.
   */
  private ItemAnkiMainTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull View completeBgView, @NonNull TextView completeFlag,
      @NonNull TextView completeNumberText, @NonNull TextView completeUnitFlag,
      @NonNull TextView myPackageText, @NonNull View reviewBgView, @NonNull TextView reviewFlag,
      @NonNull TextView reviewNumberText, @NonNull TextView reviewUnitFlag,
      @NonNull TextView timeText, @NonNull View titleView, @NonNull View todayPlanBg,
      @NonNull View waitingBgView, @NonNull TextView waitingStudyFlag,
      @NonNull TextView waitingStudyNumberText, @NonNull TextView waitingUnitFlag) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.completeBgView = completeBgView;
    this.completeFlag = completeFlag;
    this.completeNumberText = completeNumberText;
    this.completeUnitFlag = completeUnitFlag;
    this.myPackageText = myPackageText;
    this.reviewBgView = reviewBgView;
    this.reviewFlag = reviewFlag;
    this.reviewNumberText = reviewNumberText;
    this.reviewUnitFlag = reviewUnitFlag;
    this.timeText = timeText;
    this.titleView = titleView;
    this.todayPlanBg = todayPlanBg;
    this.waitingBgView = waitingBgView;
    this.waitingStudyFlag = waitingStudyFlag;
    this.waitingStudyNumberText = waitingStudyNumberText;
    this.waitingUnitFlag = waitingUnitFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnkiMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build LayoutParams for the root, so the
    // root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnkiMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because attaching here would make
    // inflate return the parent and bind would search the wrong view. The parent is still passed
    // so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.item_anki_main_top_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnkiMainTopLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // A null result breaks out of this block and skips the return, leaving only the throw. With
    // several children missing, the first one in the written order is reported.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.completeBgView;
      // No cast for completeBgView, reviewBgView, titleView, todayPlanBg and waitingBgView, so any
      // view class is accepted under those ids. A cast lookup that finds the wrong class throws
      // ClassCastException instead.
      View completeBgView = rootView.findViewById(id);
      if (completeBgView == null) {
        break missingId;
      }

      id = R.id.completeFlag;
      TextView completeFlag = (TextView) rootView.findViewById(id);
      if (completeFlag == null) {
        break missingId;
      }

      // The ids completeNumberTv, myPackageTv, reviewNumberTv, timeTv and waitingStudyNumberTv
      // differ from their field names. A layout id change must be made in the lookup, while the
      // field name can stay.
      id = R.id.completeNumberTv;
      TextView completeNumberText = (TextView) rootView.findViewById(id);
      if (completeNumberText == null) {
        break missingId;
      }

      id = R.id.completeUnitFlag;
      TextView completeUnitFlag = (TextView) rootView.findViewById(id);
      if (completeUnitFlag == null) {
        break missingId;
      }

      id = R.id.myPackageTv;
      TextView myPackageText = (TextView) rootView.findViewById(id);
      if (myPackageText == null) {
        break missingId;
      }

      id = R.id.reviewBgView;
      View reviewBgView = rootView.findViewById(id);
      if (reviewBgView == null) {
        break missingId;
      }

      id = R.id.reviewFlag;
      TextView reviewFlag = (TextView) rootView.findViewById(id);
      if (reviewFlag == null) {
        break missingId;
      }

      id = R.id.reviewNumberTv;
      TextView reviewNumberText = (TextView) rootView.findViewById(id);
      if (reviewNumberText == null) {
        break missingId;
      }

      id = R.id.reviewUnitFlag;
      TextView reviewUnitFlag = (TextView) rootView.findViewById(id);
      if (reviewUnitFlag == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.todayPlanBg;
      View todayPlanBg = rootView.findViewById(id);
      if (todayPlanBg == null) {
        break missingId;
      }

      id = R.id.waitingBgView;
      View waitingBgView = rootView.findViewById(id);
      if (waitingBgView == null) {
        break missingId;
      }

      id = R.id.waitingStudyFlag;
      TextView waitingStudyFlag = (TextView) rootView.findViewById(id);
      if (waitingStudyFlag == null) {
        break missingId;
      }

      id = R.id.waitingStudyNumberTv;
      TextView waitingStudyNumberText = (TextView) rootView.findViewById(id);
      if (waitingStudyNumberText == null) {
        break missingId;
      }

      id = R.id.waitingUnitFlag;
      TextView waitingUnitFlag = (TextView) rootView.findViewById(id);
      if (waitingUnitFlag == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so missing children are reported
      // before a wrong root class.
      return new ItemAnkiMainTopLayoutBinding((ConstraintLayout) rootView, bottomSpace,
          completeBgView, completeFlag, completeNumberText, completeUnitFlag, myPackageText,
          reviewBgView, reviewFlag, reviewNumberText, reviewUnitFlag, timeText, titleView,
          todayPlanBg, waitingBgView, waitingStudyFlag, waitingStudyNumberText, waitingUnitFlag);
    }
    // Turns the saved id into its package:type/entry name; for example, a missing timeTv view
    // yields a message ending in id/timeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
