/*
 * Gives typed access to the views of the activity_todo_add_update layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and pass it to bind, and bind may
 * also be called on a root inflated elsewhere. bind looks up twenty-one ids beneath the root one
 * by one. It returns an instance only when all of them are present; otherwise it throws, naming
 * the first missing id. The finished object holds each view in a final field, so later code needs
 * no repeated findViewById calls.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FocusTimeChooseView;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SToolbar;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

/**
 * Holds one reference per view, fixed at construction; the tree is never searched again, so views
 * swapped in later are not reflected in these fields.
 */
public final class ActivityTodoAddUpdateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bgContainer is a separate child found
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgContainer;

  @NonNull
  public final EditText etInput;

  /**
   * Custom widget type; if the view with this id is of an unrelated class, the assignment in bind
   * fails with ClassCastException instead of breaking out.
   */
  @NonNull
  public final FocusTimeChooseView ftcvView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNoNotice;

  @NonNull
  public final View remindDivider;

  @NonNull
  public final ImageView repeatArrow;

  @NonNull
  public final View repeatDivider;

  @NonNull
  public final MediumBoldTextView repeatFlag;

  @NonNull
  public final TextView repeatValueTv;

  @NonNull
  public final ConstraintLayout showToPartnerContainer;

  @NonNull
  public final SToolbar stbTitle;

  @NonNull
  public final SwitchButton switcher;

  @NonNull
  public final ConstraintLayout todoDayContainer;

  @NonNull
  public final MediumBoldTextView tvNoticeTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MediumBoldTextView tvUseFocus;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vSwitch;

  private ActivityTodoAddUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgContainer, @NonNull EditText etInput,
      @NonNull FocusTimeChooseView ftcvView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivNoNotice, @NonNull View remindDivider,
      @NonNull ImageView repeatArrow, @NonNull View repeatDivider,
      @NonNull MediumBoldTextView repeatFlag, @NonNull TextView repeatValueTv,
      @NonNull ConstraintLayout showToPartnerContainer, @NonNull SToolbar stbTitle,
      @NonNull SwitchButton switcher, @NonNull ConstraintLayout todoDayContainer,
      @NonNull MediumBoldTextView tvNoticeTime, @NonNull TextView tvTime,
      @NonNull MediumBoldTextView tvUseFocus, @NonNull View vBg, @NonNull View vBottom,
      @NonNull View vSpace, @NonNull View vSwitch) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.etInput = etInput;
    this.ftcvView = ftcvView;
    this.ivArrow = ivArrow;
    this.ivNoNotice = ivNoNotice;
    this.remindDivider = remindDivider;
    this.repeatArrow = repeatArrow;
    this.repeatDivider = repeatDivider;
    this.repeatFlag = repeatFlag;
    this.repeatValueTv = repeatValueTv;
    this.showToPartnerContainer = showToPartnerContainer;
    this.stbTitle = stbTitle;
    this.switcher = switcher;
    this.todoDayContainer = todoDayContainer;
    this.tvNoticeTime = tvNoticeTime;
    this.tvTime = tvTime;
    this.tvUseFocus = tvUseFocus;
    this.vBg = vBg;
    this.vBottom = vBottom;
    this.vSpace = vSpace;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoAddUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the layout_ attributes of the layout's root
    // element are then ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoAddUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added afterwards only when asked. parent
    // must therefore be non-null whenever attachToParent is true. A parent passed in still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_todo_add_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoAddUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break id names exactly the view that
    // was missing. The order follows the id names alphabetically: if et_input and tv_time are both
    // absent, et_input breaks out first and tv_time is never searched.
    missingId: {
      id = R.id.bgContainer;
      // findViewById searches the root and all of its descendants and returns null when nothing
      // matches.
      ConstraintLayout bgContainer = rootView.findViewById(id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ftcv_view;
      FocusTimeChooseView ftcvView = rootView.findViewById(id);
      if (ftcvView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_no_notice;
      ImageView ivNoNotice = rootView.findViewById(id);
      if (ivNoNotice == null) {
        break missingId;
      }

      id = R.id.remindDivider;
      View remindDivider = rootView.findViewById(id);
      if (remindDivider == null) {
        break missingId;
      }

      id = R.id.repeatArrow;
      ImageView repeatArrow = rootView.findViewById(id);
      if (repeatArrow == null) {
        break missingId;
      }

      id = R.id.repeatDivider;
      View repeatDivider = rootView.findViewById(id);
      if (repeatDivider == null) {
        break missingId;
      }

      id = R.id.repeatFlag;
      MediumBoldTextView repeatFlag = rootView.findViewById(id);
      if (repeatFlag == null) {
        break missingId;
      }

      id = R.id.repeatValueTv;
      TextView repeatValueTv = rootView.findViewById(id);
      if (repeatValueTv == null) {
        break missingId;
      }

      id = R.id.showToPartnerContainer;
      ConstraintLayout showToPartnerContainer = rootView.findViewById(id);
      if (showToPartnerContainer == null) {
        break missingId;
      }

      id = R.id.stb_title;
      SToolbar stbTitle = rootView.findViewById(id);
      if (stbTitle == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchButton switcher = rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.todoDayContainer;
      ConstraintLayout todoDayContainer = rootView.findViewById(id);
      if (todoDayContainer == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      MediumBoldTextView tvNoticeTime = rootView.findViewById(id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_use_focus;
      MediumBoldTextView tvUseFocus = rootView.findViewById(id);
      if (tvUseFocus == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = rootView.findViewById(id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_switch;
      View vSwitch = rootView.findViewById(id);
      if (vSwitch == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityTodoAddUpdateBinding((ConstraintLayout) rootView, bgContainer, etInput,
          ftcvView, ivArrow, ivNoNotice, remindDivider, repeatArrow, repeatDivider, repeatFlag,
          repeatValueTv, showToPartnerContainer, stbTitle, switcher, todoDayContainer,
          tvNoticeTime, tvTime, tvUseFocus, vBg, vBottom, vSpace, vSwitch);
    }
    // getResourceName turns the int id into "package:type/name", for example
    // "com.solnevik.schedule:id/et_input", so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive an instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
