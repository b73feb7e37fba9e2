/*
 * Gives typed, non-null references to the views of the activity_focus_plan layout, so callers need
 * not look each one up by id. Both inflate overloads inflate the layout detached and hand its root
 * to bind. bind finds every required child by id in a fixed order and builds the object through
 * the private constructor only once all of them are found. The toolbar entry is not a view but a
 * nested binding built from the view under the toolbar id. A built instance holds no state beyond
 * the views it was given, and getRoot returns the same root every time.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.HistoryLessonRecyclerView;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.ruler.RulerScrollView;

public final class ActivityFocusPlanBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, so callers receive
   * it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView btnStart;

  @NonNull
  public final SegmentTabLayout ctlTab;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final Group gpCountDown;

  @NonNull
  public final Group gpWhiteList;

  @NonNull
  public final ImageView ivAlignLeft;

  @NonNull
  public final ImageView ivAlignRight;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final Group otherStudyGroup;

  @NonNull
  public final Group reversalGroup;

  @NonNull
  public final TextView reversalTitleTv;

  @NonNull
  public final HistoryLessonRecyclerView rvTargetHistory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RulerScrollView seekBar;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final Group todoFlagGroup;

  @NonNull
  public final ImageView todoFlagImg;

  @NonNull
  public final ImageView todoTipsFlagImg;

  /**
   * A nested binding over the view with id toolbar, so that view's own children are reached
   * through this object rather than by further lookups in this class.
   */
  @NonNull
  public final LayoutFocusPlanTitleBinding toolbar;

  @NonNull
  public final MediumBoldTextView tvContent;

  @NonNull
  public final TextView tvCountUp;

  /**
   * Typed as a plain View, so text methods need a cast. It is filled from the tv_count_up_point
   * id, not from an id spelled like this field.
   */
  @NonNull
  public final View vCountUpPoint;

  @NonNull
  public final MediumBoldTextView tvMinute;

  @NonNull
  public final MediumBoldTextView tvPermission;

  @NonNull
  public final MediumBoldTextView tvWhiteList;

  @NonNull
  public final ImageView userPictureImage;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottomPoint;

  @NonNull
  public final View vContentLine;

  @NonNull
  public final View vCountDownTab;

  @NonNull
  public final View vCountUpTab;

  @NonNull
  public final View vCountUpVideoTab;

  @NonNull
  public final View vHistoryLine;

  @NonNull
  public final View vInfoPanel;

  @NonNull
  public final View vLineWhiteList;

  @NonNull
  public final View vPanelBg;

  @NonNull
  public final View vPointer;

  @NonNull
  public final View vWhiteTab;

  private ActivityFocusPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView btnStart, @NonNull SegmentTabLayout ctlTab,
      @NonNull EditText etContent, @NonNull Group gpCountDown, @NonNull Group gpWhiteList,
      @NonNull ImageView ivAlignLeft, @NonNull ImageView ivAlignRight, @NonNull ImageView ivClear,
      @NonNull ImageView ivLine, @NonNull ImageView ivPointer, @NonNull ImageView ivVipTag,
      @NonNull Group otherStudyGroup, @NonNull Group reversalGroup,
      @NonNull TextView reversalTitleTv, @NonNull HistoryLessonRecyclerView rvTargetHistory,
      @NonNull NestedScrollView scrollView, @NonNull RulerScrollView seekBar,
      @NonNull TextView tipsTv, @NonNull Group todoFlagGroup,
      @NonNull ImageView todoFlagImg, @NonNull ImageView todoTipsFlagImg,
      @NonNull LayoutFocusPlanTitleBinding toolbar, @NonNull MediumBoldTextView tvContent,
      @NonNull TextView tvCountUp, @NonNull View vCountUpPoint, @NonNull MediumBoldTextView tvMinute,
      @NonNull MediumBoldTextView tvPermission, @NonNull MediumBoldTextView tvWhiteList,
      @NonNull ImageView userPictureImage, @NonNull View vBg, @NonNull View vBottomPoint,
      @NonNull View vContentLine, @NonNull View vCountDownTab, @NonNull View vCountUpTab,
      @NonNull View vCountUpVideoTab, @NonNull View vHistoryLine, @NonNull View vInfoPanel,
      @NonNull View vLineWhiteList, @NonNull View vPanelBg, @NonNull View vPointer,
      @NonNull View vWhiteTab) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ctlTab = ctlTab;
    this.etContent = etContent;
    this.gpCountDown = gpCountDown;
    this.gpWhiteList = gpWhiteList;
    this.ivAlignLeft = ivAlignLeft;
    this.ivAlignRight = ivAlignRight;
    this.ivClear = ivClear;
    this.ivLine = ivLine;
    this.ivPointer = ivPointer;
    this.ivVipTag = ivVipTag;
    this.otherStudyGroup = otherStudyGroup;
    this.reversalGroup = reversalGroup;
    this.reversalTitleTv = reversalTitleTv;
    this.rvTargetHistory = rvTargetHistory;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tipsTv = tipsTv;
    this.todoFlagGroup = todoFlagGroup;
    this.todoFlagImg = todoFlagImg;
    this.todoTipsFlagImg = todoTipsFlagImg;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvCountUp = tvCountUp;
    this.vCountUpPoint = vCountUpPoint;
    this.tvMinute = tvMinute;
    this.tvPermission = tvPermission;
    this.tvWhiteList = tvWhiteList;
    this.userPictureImage = userPictureImage;
    this.vBg = vBg;
    this.vBottomPoint = vBottomPoint;
    this.vContentLine = vContentLine;
    this.vCountDownTab = vCountDownTab;
    this.vCountUpTab = vCountUpTab;
    this.vCountUpVideoTab = vCountUpVideoTab;
    this.vHistoryLine = vHistoryLine;
    this.vInfoPanel = vInfoPanel;
    this.vLineWhiteList = vLineWhiteList;
    this.vPanelBg = vPanelBg;
    this.vPointer = vPointer;
    this.vWhiteTab = vWhiteTab;
  }

  /**
   * Returns the root stored at construction, so repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root element's layout_ attributes, and
   * the result is left detached for the caller to place.
   */
  @NonNull
  public static ActivityFocusPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent value of true requires a non-null parent, because parent.addView is called
   * directly. With false, parent only supplies layout params for the root, and the view is
   * returned unattached.
   */
  @NonNull
  public static ActivityFocusPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the returned View is the layout root itself rather than
    // the parent. Attaching, when asked for, is done by hand on the next step.
    View root = inflater.inflate(R.layout.activity_focus_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves each required child by id under rootView and builds the binding, or throws if any
   * child is absent. It does not inflate anything, so it also works on a hierarchy that already
   * exists.
   */
  @NonNull
  public static ActivityFocusPlanBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value, the id that failed, can still be
    // read after a break.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // exception below; reaching the return means every lookup succeeded. Ids are checked top to
    // bottom, so only the first missing one is reported. For example, if both ctl_tab and
    // tv_minute are absent, the message names ctl_tab.
    missingId: {
      // Each id is assigned before its findViewById, so on a break it identifies the view that was
      // just searched for.
      id = R.id.btn_start;
      MediumBoldTextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ctl_tab;
      SegmentTabLayout ctlTab = rootView.findViewById(id);
      if (ctlTab == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.gp_count_down;
      Group gpCountDown = rootView.findViewById(id);
      if (gpCountDown == null) {
        break missingId;
      }

      id = R.id.gp_white_list;
      Group gpWhiteList = rootView.findViewById(id);
      if (gpWhiteList == null) {
        break missingId;
      }

      id = R.id.ivAlignLeft;
      ImageView ivAlignLeft = rootView.findViewById(id);
      if (ivAlignLeft == null) {
        break missingId;
      }

      id = R.id.ivAlignRight;
      ImageView ivAlignRight = rootView.findViewById(id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = rootView.findViewById(id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = rootView.findViewById(id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.otherStudyGroup;
      Group otherStudyGroup = rootView.findViewById(id);
      if (otherStudyGroup == null) {
        break missingId;
      }

      id = R.id.reversalGroup;
      Group reversalGroup = rootView.findViewById(id);
      if (reversalGroup == null) {
        break missingId;
      }

      id = R.id.reversalTitleTv;
      TextView reversalTitleTv = rootView.findViewById(id);
      if (reversalTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_target_history;
      HistoryLessonRecyclerView rvTargetHistory = rootView.findViewById(id);
      if (rvTargetHistory == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      RulerScrollView seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.todoFlagGroup;
      Group todoFlagGroup = rootView.findViewById(id);
      if (todoFlagGroup == null) {
        break missingId;
      }

      id = R.id.todoFlagImg;
      ImageView todoFlagImg = rootView.findViewById(id);
      if (todoFlagImg == null) {
        break missingId;
      }

      id = R.id.todoTipsFlagImg;
      ImageView todoTipsFlagImg = rootView.findViewById(id);
      if (todoTipsFlagImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding here, before the remaining lookups, and the
      // constructor receives this nested binding rather than the raw view.
      LayoutFocusPlanTitleBinding binding_toolbar = LayoutFocusPlanTitleBinding.bind(toolbar);

      id = R.id.tv_content;
      MediumBoldTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count_up;
      TextView tvCountUp = rootView.findViewById(id);
      if (tvCountUp == null) {
        break missingId;
      }

      id = R.id.tv_count_up_point;
      View vCountUpPoint = rootView.findViewById(id);
      if (vCountUpPoint == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      MediumBoldTextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      MediumBoldTextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_white_list;
      MediumBoldTextView tvWhiteList = rootView.findViewById(id);
      if (tvWhiteList == null) {
        break missingId;
      }

      id = R.id.userPictureImage;
      ImageView userPictureImage = rootView.findViewById(id);
      if (userPictureImage == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom_point;
      View vBottomPoint = rootView.findViewById(id);
      if (vBottomPoint == null) {
        break missingId;
      }

      id = R.id.v_content_line;
      View vContentLine = rootView.findViewById(id);
      if (vContentLine == null) {
        break missingId;
      }

      id = R.id.v_count_down_tab;
      View vCountDownTab = rootView.findViewById(id);
      if (vCountDownTab == null) {
        break missingId;
      }

      id = R.id.v_count_up_tab;
      View vCountUpTab = rootView.findViewById(id);
      if (vCountUpTab == null) {
        break missingId;
      }

      id = R.id.v_count_up_video_tab;
      View vCountUpVideoTab = rootView.findViewById(id);
      if (vCountUpVideoTab == null) {
        break missingId;
      }

      id = R.id.v_history_line;
      View vHistoryLine = rootView.findViewById(id);
      if (vHistoryLine == null) {
        break missingId;
      }

      id = R.id.v_info_panel;
      View vInfoPanel = rootView.findViewById(id);
      if (vInfoPanel == null) {
        break missingId;
      }

      id = R.id.v_line_white_list;
      View vLineWhiteList = rootView.findViewById(id);
      if (vLineWhiteList == null) {
        break missingId;
      }

      id = R.id.v_panel_bg;
      View vPanelBg = rootView.findViewById(id);
      if (vPanelBg == null) {
        break missingId;
      }

      id = R.id.v_pointer;
      View vPointer = rootView.findViewById(id);
      if (vPointer == null) {
        break missingId;
      }

      id = R.id.v_white_tab;
      View vWhiteTab = rootView.findViewById(id);
      if (vWhiteTab == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout; otherwise a
      // ClassCastException is thrown here. Arguments follow the constructor's parameter order,
      // with binding_toolbar in the toolbar slot.
      return new ActivityFocusPlanBinding((ConstraintLayout) rootView, btnStart, ctlTab, etContent,
          gpCountDown, gpWhiteList, ivAlignLeft, ivAlignRight, ivClear, ivLine, ivPointer, ivVipTag,
          otherStudyGroup, reversalGroup, reversalTitleTv, rvTargetHistory, scrollView,
          seekBar, tipsTv, todoFlagGroup, todoFlagImg, todoTipsFlagImg, binding_toolbar,
          tvContent, tvCountUp, vCountUpPoint, tvMinute, tvPermission, tvWhiteList, userPictureImage,
          vBg, vBottomPoint, vContentLine, vCountDownTab, vCountUpTab, vCountUpVideoTab,
          vHistoryLine, vInfoPanel, vLineWhiteList, vPanelBg, vPointer, vWhiteTab);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and the message ends
    // with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
