/*
 * Gives typed access to the views of the fragment_board_note layout, including decorative views
 * and a fragment host. The inflate overloads inflate the layout and then pass the root to bind,
 * which can also be called alone on an existing root. bind resolves every required child in a
 * fixed order and returns a binding only when none is absent. All references are final and fixed
 * for the binding's lifetime.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.board.BoardActivityView;
import com.solnevik.schedule.widgets.board.BoardMenuViewGroup;

public final class FragmentBoardNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoardActivityView activityTipsImage;

  @NonNull
  public final View bg;

  @NonNull
  public final View bottomGreen;

  @NonNull
  public final View cloudFirst;

  @NonNull
  public final View cloudSecond;

  @NonNull
  public final View cloudThird;

  /**
   * A FragmentContainerView is an AndroidX layout that hosts a fragment; this binding keeps only
   * the reference and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final BoardMenuViewGroup menuGroup;

  /**
   * This is the root view itself, not a separate child, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView weekTv;

  @NonNull
  public final ImageView writeNoteImg;

  private FragmentBoardNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoardActivityView activityTipsImage, @NonNull View bg, @NonNull View bottomGreen,
      @NonNull View cloudFirst, @NonNull View cloudSecond, @NonNull View cloudThird,
      @NonNull FragmentContainerView containerView, @NonNull TextView dayTv,
      @NonNull TextView detailTv, @NonNull BoardMenuViewGroup menuGroup,
      @NonNull ConstraintLayout panel, @NonNull TextView weekTv, @NonNull ImageView writeNoteImg) {
    this.rootView = rootView;
    this.activityTipsImage = activityTipsImage;
    this.bg = bg;
    this.bottomGreen = bottomGreen;
    this.cloudFirst = cloudFirst;
    this.cloudSecond = cloudSecond;
    this.cloudThird = cloudThird;
    this.containerView = containerView;
    this.dayTv = dayTv;
    this.detailTv = detailTv;
    this.menuGroup = menuGroup;
    this.panel = panel;
    this.weekTv = weekTv;
    this.writeNoteImg = writeNoteImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout params and stays detached until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only shapes the layout params; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_board_note, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    // The lookups run in declaration order and id tracks the current one, so the first absent view
    // decides the message; if bg is found but bottomGreen is missing, bottomGreen is reported even
    // when later views are missing as well.
    missingId: {
      id = R.id.activityTipsImage;
      BoardActivityView activityTipsImage = rootView.findViewById(id);
      if (activityTipsImage == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomGreen;
      View bottomGreen = rootView.findViewById(id);
      if (bottomGreen == null) {
        break missingId;
      }

      id = R.id.cloudFirst;
      View cloudFirst = rootView.findViewById(id);
      if (cloudFirst == null) {
        break missingId;
      }

      id = R.id.cloudSecond;
      View cloudSecond = rootView.findViewById(id);
      if (cloudSecond == null) {
        break missingId;
      }

      id = R.id.cloudThird;
      View cloudThird = rootView.findViewById(id);
      if (cloudThird == null) {
        break missingId;
      }

      id = R.id.containerView;
      FragmentContainerView containerView = rootView.findViewById(id);
      if (containerView == null) {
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

      // This cast and the one in the constructor call both throw ClassCastException when the root
      // is some other layout type.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.weekTv;
      TextView weekTv = rootView.findViewById(id);
      if (weekTv == null) {
        break missingId;
      }

      id = R.id.writeNoteImg;
      ImageView writeNoteImg = rootView.findViewById(id);
      if (writeNoteImg == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; bg, bottomGreen and the three
      // cloud views are all plain View, so swapping any two still compiles and silently binds the
      // wrong view.
      return new FragmentBoardNoteBinding((ConstraintLayout) rootView, activityTipsImage, bg,
          bottomGreen, cloudFirst, cloudSecond, cloudThird, containerView, dayTv, detailTv,
          menuGroup, panel, weekTv, writeNoteImg);
    }
    // getResourceName returns the "package:type/entry" form, e.g. com.solnevik.schedule:id/weekTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
