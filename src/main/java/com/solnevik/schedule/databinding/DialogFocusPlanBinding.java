/*
 * Wraps the inflated dialog_focus_plan view tree in one object that holds typed references to its
 * root ConstraintLayout and twenty-four child views, so callers reach each view through a field
 * instead of repeated lookups. Both inflate overloads build the tree and end in bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up every child by id in a fixed order
 * and stops at the first one it cannot find. It builds the object only when all lookups succeed,
 * so every public field is set and non-null for the object's whole life.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.FocusScoreNoticeView;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.ruler.RulerScrollView;
import com.solnevik.schedule.widgets.switcher.SwitchButton;

/**
 * Generated ViewBinding for dialog_focus_plan layout.
 */
public final class DialogFocusPlanBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and handed out only through getRoot; bind fills it with the
   * view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FocusScoreNoticeView fsnNotice;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, and changing its visibility
   * also changes the visibility of the views it references.
   */
  @NonNull
  public final Group gpScoreNotice;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id without a cast.
   */
  @NonNull
  public final View historyLine;

  @NonNull
  public final ImageView ivAlignLeft;

  @NonNull
  public final ImageView ivAlignRight;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvTargetHistory;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * The element with id seekBar must be a RulerScrollView or a subclass, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RulerScrollView seekBar;

  @NonNull
  public final SwitchButton swOpenList;

  @NonNull
  public final TextView tvFocusBarTime;

  @NonNull
  public final TextView tvFocusTitleTime;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final MediumBoldTextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhiteList;

  @NonNull
  public final View vFakeClick;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the arguments follow the order of the fields.
   */
  private DialogFocusPlanBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull FocusScoreNoticeView fsnNotice, @NonNull Group gpScoreNotice,
      @NonNull View historyLine, @NonNull ImageView ivAlignLeft, @NonNull ImageView ivAlignRight,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivGuide,
      @NonNull ImageView ivLine, @NonNull ImageView ivPointer, @NonNull ImageView ivTitle,
      @NonNull RecyclerView rvTargetHistory, @NonNull ScrollView scrollLayout,
      @NonNull RulerScrollView seekBar, @NonNull SwitchButton swOpenList,
      @NonNull TextView tvFocusBarTime, @NonNull TextView tvFocusTitleTime,
      @NonNull TextView tvSetting, @NonNull MediumBoldTextView tvStart, @NonNull TextView tvTitle,
      @NonNull TextView tvWhiteList, @NonNull View vFakeClick, @NonNull View vLine) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.fsnNotice = fsnNotice;
    this.gpScoreNotice = gpScoreNotice;
    this.historyLine = historyLine;
    this.ivAlignLeft = ivAlignLeft;
    this.ivAlignRight = ivAlignRight;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
    this.ivLine = ivLine;
    this.ivPointer = ivPointer;
    this.ivTitle = ivTitle;
    this.rvTargetHistory = rvTargetHistory;
    this.scrollLayout = scrollLayout;
    this.seekBar = seekBar;
    this.swOpenList = swOpenList;
    this.tvFocusBarTime = tvFocusBarTime;
    this.tvFocusTitleTime = tvFocusTitleTime;
    this.tvSetting = tvSetting;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvWhiteList = tvWhiteList;
    this.vFakeClick = vFakeClick;
    this.vLine = vLine;
  }

  /**
   * Returns the same root object on every call, which is the view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static DialogFocusPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater uses parent only to build the root's
   * layout params, and then attaches by hand if asked. This way bind always receives the layout's
   * own root and never the parent, which inflate would return with attachToRoot true.
   */
  @NonNull
  public static DialogFocusPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_focus_plan, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView and builds the binding only if all of them are
   * found. rootView itself must be a ConstraintLayout, or the cast in the return throws
   * ClassCastException after every lookup has passed. Each per-view cast also throws if a found
   * view's class does not match its field.
   */
  @NonNull
  public static DialogFocusPlanBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this labeled block, skips the constructor and falls through to the error
    // path below; only a complete run returns.
    missingId: {
      id = R.id.et_content;
      // findViewById checks rootView itself and then its descendants, and it returns null when no
      // view has the id.
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fsn_notice;
      FocusScoreNoticeView fsnNotice = (FocusScoreNoticeView) rootView.findViewById(id);
      if (fsnNotice == null) {
        break missingId;
      }

      id = R.id.gp_score_notice;
      Group gpScoreNotice = (Group) rootView.findViewById(id);
      if (gpScoreNotice == null) {
        break missingId;
      }

      id = R.id.historyLine;
      View historyLine = rootView.findViewById(id);
      if (historyLine == null) {
        break missingId;
      }

      id = R.id.ivAlignLeft;
      ImageView ivAlignLeft = (ImageView) rootView.findViewById(id);
      if (ivAlignLeft == null) {
        break missingId;
      }

      id = R.id.ivAlignRight;
      ImageView ivAlignRight = (ImageView) rootView.findViewById(id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = (ImageView) rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = (ImageView) rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = (ImageView) rootView.findViewById(id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_target_history;
      RecyclerView rvTargetHistory = (RecyclerView) rootView.findViewById(id);
      if (rvTargetHistory == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = (ScrollView) rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      RulerScrollView seekBar = (RulerScrollView) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sw_open_list;
      SwitchButton swOpenList = (SwitchButton) rootView.findViewById(id);
      if (swOpenList == null) {
        break missingId;
      }

      id = R.id.tv_focus_bar_time;
      TextView tvFocusBarTime = (TextView) rootView.findViewById(id);
      if (tvFocusBarTime == null) {
        break missingId;
      }

      id = R.id.tv_focus_title_time;
      TextView tvFocusTitleTime = (TextView) rootView.findViewById(id);
      if (tvFocusTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_start;
      MediumBoldTextView tvStart = (MediumBoldTextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_white_list;
      TextView tvWhiteList = (TextView) rootView.findViewById(id);
      if (tvWhiteList == null) {
        break missingId;
      }

      id = R.id.v_fake_click;
      View vFakeClick = rootView.findViewById(id);
      if (vFakeClick == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what keeps the @NonNull
      // fields true.
      return new DialogFocusPlanBinding((ConstraintLayout) rootView, etContent, fsnNotice,
          gpScoreNotice, historyLine, ivAlignLeft, ivAlignRight, ivBg, ivClose, ivGuide, ivLine,
          ivPointer, ivTitle, rvTargetHistory, scrollLayout, seekBar, swOpenList, tvFocusBarTime,
          tvFocusTitleTime, tvSetting, tvStart, tvTitle, tvWhiteList, vFakeClick, vLine);
    }
    // Example: if every lookup through fsn_notice succeeds but gp_score_notice is absent, id still
    // holds R.id.gp_score_notice. getResourceName turns it into its package:type/entry name ending
    // in id/gp_score_notice, and that name goes into the message. Views after the first missing
    // one are never checked, so at most one missing id is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
