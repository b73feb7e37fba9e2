/*
 * Gives typed access to the views of the fragment_board_count_down layout. Both inflate overloads
 * end in bind, and a caller holding an already inflated root can call bind directly. bind finds
 * each required child by id and builds the binding only when all of them are present. The binding
 * holds only final references, so each field keeps pointing at the same view object for as long as
 * the binding lives.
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
import com.solnevik.schedule.widgets.NoClassTipsLayout;
import com.solnevik.schedule.widgets.board.BoardMenuViewGroup;

public final class FragmentBoardCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final View countDownClickArea;

  @NonNull
  public final MediumBoldTextView daysTv;

  @NonNull
  public final TextView detailDayTv;

  @NonNull
  public final BoardMenuViewGroup menuGroup;

  @NonNull
  public final NoClassTipsLayout noClassTipsLayout;

  /**
   * bind never looks this one up by id; it is the root view cast to ConstraintLayout, so panel and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final MediumBoldTextView titleTv;

  private FragmentBoardCountDownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull View countDownClickArea, @NonNull MediumBoldTextView daysTv,
      @NonNull TextView detailDayTv, @NonNull BoardMenuViewGroup menuGroup,
      @NonNull NoClassTipsLayout noClassTipsLayout, @NonNull ConstraintLayout panel,
      @NonNull MediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.countDownClickArea = countDownClickArea;
    this.daysTv = daysTv;
    this.detailDayTv = detailDayTv;
    this.menuGroup = menuGroup;
    this.noClassTipsLayout = noClassTipsLayout;
    this.panel = panel;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no container layout params and the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here: parent is used only to produce layout params of the
    // parent's type, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_board_count_down, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardCountDownBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    // id is reassigned before every lookup, so on a break it holds the first missing id in field
    // order; for example, if bgView and countDownClickArea are found but daysTv is absent, the
    // message names daysTv even if titleTv is missing too.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.countDownClickArea;
      View countDownClickArea = rootView.findViewById(id);
      if (countDownClickArea == null) {
        break missingId;
      }

      id = R.id.daysTv;
      MediumBoldTextView daysTv = rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.detailDayTv;
      TextView detailDayTv = rootView.findViewById(id);
      if (detailDayTv == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      BoardMenuViewGroup menuGroup = rootView.findViewById(id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.no_class_tips_layout;
      NoClassTipsLayout noClassTipsLayout = rootView.findViewById(id);
      if (noClassTipsLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before titleTv
      // is ever checked.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      MediumBoldTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentBoardCountDownBinding((ConstraintLayout) rootView, bgView,
          countDownClickArea, daysTv, detailDayTv, menuGroup, noClassTipsLayout, panel, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
