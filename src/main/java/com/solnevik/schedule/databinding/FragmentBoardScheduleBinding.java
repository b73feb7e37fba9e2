/*
 * Gives typed access to the views of the fragment_board_schedule layout. The inflate overloads
 * inflate the layout, optionally attach it to the parent, and pass the root to bind. bind checks
 * that every required child id resolves, then hands all the references to the private constructor.
 * It throws as soon as one id resolves to nothing, so a partly bound object is never returned.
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
import com.solnevik.schedule.widgets.NoClassTipsLayout;
import com.solnevik.schedule.widgets.board.BoardActivityView;
import com.solnevik.schedule.widgets.board.BoardMenuViewGroup;

public final class FragmentBoardScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoardActivityView activityTipsImage;

  /**
   * container is a separate ConstraintLayout looked up by id, unlike panel, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final BoardMenuViewGroup menuGroup;

  @NonNull
  public final ImageView noClassResetImage;

  /**
   * Assigned from the root view in bind, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView weekTv;

  @NonNull
  public final NoClassTipsLayout wordsLayout;

  private FragmentBoardScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoardActivityView activityTipsImage, @NonNull ConstraintLayout container,
      @NonNull TextView dayTv, @NonNull TextView detailTv, @NonNull BoardMenuViewGroup menuGroup,
      @NonNull ImageView noClassResetImage, @NonNull ConstraintLayout panel,
      @NonNull TextView weekTv, @NonNull NoClassTipsLayout wordsLayout) {
    this.rootView = rootView;
    this.activityTipsImage = activityTipsImage;
    this.container = container;
    this.dayTv = dayTv;
    this.detailTv = detailTv;
    this.menuGroup = menuGroup;
    this.noClassResetImage = noClassResetImage;
    this.panel = panel;
    this.weekTv = weekTv;
    this.wordsLayout = wordsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the returned root outside any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches; parent is used only to generate
    // layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_board_schedule, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    // id always holds the lookup in progress, so a break reports the first view that is absent;
    // for example, if activityTipsImage and container exist but dayTv does not, the message names
    // dayTv.
    missingId: {
      id = R.id.activityTipsImage;
      BoardActivityView activityTipsImage = rootView.findViewById(id);
      if (activityTipsImage == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.detailTv;
      TextView detailTv = rootView.findViewById(id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      BoardMenuViewGroup menuGroup = rootView.findViewById(id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.noClassResetImage;
      ImageView noClassResetImage = rootView.findViewById(id);
      if (noClassResetImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before weekTv
      // and wordsLayout are checked.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.weekTv;
      TextView weekTv = rootView.findViewById(id);
      if (weekTv == null) {
        break missingId;
      }

      id = R.id.wordsLayout;
      NoClassTipsLayout wordsLayout = rootView.findViewById(id);
      if (wordsLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; dayTv, detailTv and weekTv
      // share the TextView type, so swapping them would still compile.
      return new FragmentBoardScheduleBinding((ConstraintLayout) rootView, activityTipsImage,
          container, dayTv, detailTv, menuGroup, noClassResetImage, panel, weekTv, wordsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
