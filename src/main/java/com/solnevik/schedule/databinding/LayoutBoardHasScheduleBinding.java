/*
 * Holds typed references to the eleven views that layout_board_has_schedule adds to a
 * caller-supplied parent, including a BoardClassListView, a MediumBoldTextView and two
 * ConstraintLayout Guidelines. inflate adds the layout's views to the parent and hands the parent
 * to bind. bind looks up every id in a fixed order inside one labelled block and leaves the block
 * at the first lookup that returns null. The private constructor is reached only when all eleven
 * are found, so every public field is non-null once a binding exists.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.board.BoardClassListView;

public final class LayoutBoardHasScheduleBinding implements ViewBinding {
  /**
   * This is the parent given to inflate or the view given to bind, so getRoot may return a view
   * that holds more than this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final BoardClassListView classListView;

  @NonNull
  public final MediumBoldTextView classNameTv;

  @NonNull
  public final TextView classStatusTv;

  @NonNull
  public final ImageView classTipsIv;

  @NonNull
  public final View classingBg;

  @NonNull
  public final Space classingSpace;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView timeTv;

  private LayoutBoardHasScheduleBinding(@NonNull View rootView, @NonNull Space bottomSpace,
      @NonNull BoardClassListView classListView, @NonNull MediumBoldTextView classNameTv,
      @NonNull TextView classStatusTv, @NonNull ImageView classTipsIv, @NonNull View classingBg,
      @NonNull Space classingSpace, @NonNull Guideline guideLineLeft,
      @NonNull Guideline guideLineRight, @NonNull TextView teacherNameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.classListView = classListView;
    this.classNameTv = classNameTv;
    this.classStatusTv = classStatusTv;
    this.classTipsIv = classTipsIv;
    this.classingBg = classingBg;
    this.classingSpace = classingSpace;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.teacherNameTv = teacherNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardHasScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are added to parent and parent becomes the root, so null is rejected up front with
    // a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.layout_board_has_schedule, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBoardHasScheduleBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      // Each result is cast to the declared type on assignment. Here that type is
      // androidx.legacy.widget.Space, so a view of another class at this id throws
      // ClassCastException instead of being reported as missing.
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.classListView;
      BoardClassListView classListView = rootView.findViewById(id);
      if (classListView == null) {
        break missingId;
      }

      id = R.id.classNameTv;
      MediumBoldTextView classNameTv = rootView.findViewById(id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.classStatusTv;
      TextView classStatusTv = rootView.findViewById(id);
      if (classStatusTv == null) {
        break missingId;
      }

      id = R.id.classTipsIv;
      ImageView classTipsIv = rootView.findViewById(id);
      if (classTipsIv == null) {
        break missingId;
      }

      id = R.id.classingBg;
      // classingBg is looked up as a plain View, so any view class is accepted at this id.
      View classingBg = rootView.findViewById(id);
      if (classingBg == null) {
        break missingId;
      }

      id = R.id.classingSpace;
      Space classingSpace = rootView.findViewById(id);
      if (classingSpace == null) {
        break missingId;
      }

      id = R.id.guideLineLeft;
      // Guidelines are found by id like any other view, and a missing one stops binding just as a
      // missing text view would.
      Guideline guideLineLeft = rootView.findViewById(id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guideLineRight;
      Guideline guideLineRight = rootView.findViewById(id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several are TextViews, so
      // swapping two of them would compile but bind the wrong views.
      return new LayoutBoardHasScheduleBinding(rootView, bottomSpace, classListView, classNameTv,
          classStatusTv, classTipsIv, classingBg, classingSpace, guideLineLeft, guideLineRight,
          teacherNameTv, timeTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing timeTv gives a message ending in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
