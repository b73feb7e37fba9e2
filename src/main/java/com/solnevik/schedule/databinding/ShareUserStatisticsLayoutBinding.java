/*
 * Binds the share_user_statistics_layout hierarchy into one holder that does not change after
 * construction: a ConstraintLayout root with twenty-five required descendants, among them a
 * RecyclerView, two MediumBoldTextView headings, and image, text and plain views. Callers either
 * use an inflate overload, which forwards the inflated root to bind, or call bind on a root they
 * already have. bind checks each ID in a fixed order and throws at the first one missing, so a
 * successful result has every field set. The binding keeps only references and does not alter the
 * views it finds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ShareUserStatisticsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ImageView ivFocusTile;

  @NonNull
  public final ImageView ivLessonTitle;

  @NonNull
  public final ImageView ivNameBg;

  @NonNull
  public final ImageView ivShareHeader;

  @NonNull
  public final ImageView ivShareQrcode;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivUserHeaderBg;

  /**
   * Held as a RecyclerView reference only; no adapter or layout manager is set here, so callers
   * must configure it before it shows rows.
   */
  @NonNull
  public final RecyclerView rvLesson;

  @NonNull
  public final TextView tvFocusAvaLength;

  @NonNull
  public final TextView tvFocusAvaLengthTip;

  @NonNull
  public final TextView tvFocusLength;

  @NonNull
  public final TextView tvFocusLengthTip;

  @NonNull
  public final TextView tvFocusNum;

  @NonNull
  public final TextView tvFocusNumTip;

  /**
   * Typed as MediumBoldTextView, so bind's cast requires the views with these IDs to be that class
   * or a subclass of it.
   */
  @NonNull
  public final MediumBoldTextView tvFocusTitle;

  @NonNull
  public final MediumBoldTextView tvLessonTitle;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvShareNoLesson;

  @NonNull
  public final TextView tvUserName;

  /**
   * The four view_ entries are bound as plain View with no cast, so their class in the layout can
   * change without touching this file.
   */
  @NonNull
  public final View viewDown;

  @NonNull
  public final View viewLineAbove;

  @NonNull
  public final View viewLineBelow;

  @NonNull
  public final View viewUp;

  /**
   * Private so that instances come only from bind, which ensures each argument was found. The
   * parameter order must match the call in bind: many adjacent parameters share a type, so a swap
   * would still compile and bind the wrong view to a field.
   */
  private ShareUserStatisticsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFocus,
      @NonNull ImageView ivFocusTile, @NonNull ImageView ivLessonTitle, @NonNull ImageView ivNameBg,
      @NonNull ImageView ivShareHeader, @NonNull ImageView ivShareQrcode, @NonNull ImageView ivTop,
      @NonNull ImageView ivUserHeaderBg, @NonNull RecyclerView rvLesson,
      @NonNull TextView tvFocusAvaLength, @NonNull TextView tvFocusAvaLengthTip,
      @NonNull TextView tvFocusLength, @NonNull TextView tvFocusLengthTip,
      @NonNull TextView tvFocusNum, @NonNull TextView tvFocusNumTip,
      @NonNull MediumBoldTextView tvFocusTitle, @NonNull MediumBoldTextView tvLessonTitle,
      @NonNull TextView tvOver, @NonNull TextView tvShareNoLesson, @NonNull TextView tvUserName,
      @NonNull View viewDown, @NonNull View viewLineAbove, @NonNull View viewLineBelow,
      @NonNull View viewUp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clFocus = clFocus;
    this.ivFocusTile = ivFocusTile;
    this.ivLessonTitle = ivLessonTitle;
    this.ivNameBg = ivNameBg;
    this.ivShareHeader = ivShareHeader;
    this.ivShareQrcode = ivShareQrcode;
    this.ivTop = ivTop;
    this.ivUserHeaderBg = ivUserHeaderBg;
    this.rvLesson = rvLesson;
    this.tvFocusAvaLength = tvFocusAvaLength;
    this.tvFocusAvaLengthTip = tvFocusAvaLengthTip;
    this.tvFocusLength = tvFocusLength;
    this.tvFocusLengthTip = tvFocusLengthTip;
    this.tvFocusNum = tvFocusNum;
    this.tvFocusNumTip = tvFocusNumTip;
    this.tvFocusTitle = tvFocusTitle;
    this.tvLessonTitle = tvLessonTitle;
    this.tvOver = tvOver;
    this.tvShareNoLesson = tvShareNoLesson;
    this.tvUserName = tvUserName;
    this.viewDown = viewDown;
    this.viewLineAbove = viewLineAbove;
    this.viewLineBelow = viewLineBelow;
    this.viewUp = viewUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareUserStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root receives no parent-derived
    // LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareUserStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.share_user_statistics_layout, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, after inflation; a true flag with a null parent fails at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareUserStatisticsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so on any break id still identifies the view that was not
    // found, and the lookups after it never run. Example: if cl_content through rv_lesson are
    // present but tv_focus_ava_length is missing, id is R.id.tv_focus_ava_length when control
    // leaves the block.
    missingId: {
      id = R.id.cl_content;
      // findViewById searches rootView itself and all its descendants, so a required view may sit
      // at any depth of the hierarchy.
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_focus;
      ConstraintLayout clFocus = (ConstraintLayout) rootView.findViewById(id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.iv_focus_tile;
      ImageView ivFocusTile = (ImageView) rootView.findViewById(id);
      if (ivFocusTile == null) {
        break missingId;
      }

      id = R.id.iv_lesson_title;
      ImageView ivLessonTitle = (ImageView) rootView.findViewById(id);
      if (ivLessonTitle == null) {
        break missingId;
      }

      id = R.id.ivNameBg;
      ImageView ivNameBg = (ImageView) rootView.findViewById(id);
      if (ivNameBg == null) {
        break missingId;
      }

      id = R.id.iv_share_header;
      ImageView ivShareHeader = (ImageView) rootView.findViewById(id);
      if (ivShareHeader == null) {
        break missingId;
      }

      id = R.id.iv_share_qrcode;
      ImageView ivShareQrcode = (ImageView) rootView.findViewById(id);
      if (ivShareQrcode == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_user_header_bg;
      ImageView ivUserHeaderBg = (ImageView) rootView.findViewById(id);
      if (ivUserHeaderBg == null) {
        break missingId;
      }

      id = R.id.rv_lesson;
      RecyclerView rvLesson = (RecyclerView) rootView.findViewById(id);
      if (rvLesson == null) {
        break missingId;
      }

      id = R.id.tv_focus_ava_length;
      TextView tvFocusAvaLength = (TextView) rootView.findViewById(id);
      if (tvFocusAvaLength == null) {
        break missingId;
      }

      id = R.id.tv_focus_ava_length_tip;
      TextView tvFocusAvaLengthTip = (TextView) rootView.findViewById(id);
      if (tvFocusAvaLengthTip == null) {
        break missingId;
      }

      id = R.id.tv_focus_length;
      TextView tvFocusLength = (TextView) rootView.findViewById(id);
      if (tvFocusLength == null) {
        break missingId;
      }

      id = R.id.tv_focus_length_tip;
      TextView tvFocusLengthTip = (TextView) rootView.findViewById(id);
      if (tvFocusLengthTip == null) {
        break missingId;
      }

      id = R.id.tv_focus_num;
      TextView tvFocusNum = (TextView) rootView.findViewById(id);
      if (tvFocusNum == null) {
        break missingId;
      }

      id = R.id.tv_focus_num_tip;
      TextView tvFocusNumTip = (TextView) rootView.findViewById(id);
      if (tvFocusNumTip == null) {
        break missingId;
      }

      id = R.id.tv_focus_title;
      // A view with this ID that is a plain TextView rather than a MediumBoldTextView makes this
      // cast throw ClassCastException instead of reaching the missing-ID path.
      MediumBoldTextView tvFocusTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvFocusTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      MediumBoldTextView tvLessonTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = (TextView) rootView.findViewById(id);
      if (tvOver == null) {
        break missingId;
      }

      id = R.id.tv_share_no_lesson;
      TextView tvShareNoLesson = (TextView) rootView.findViewById(id);
      if (tvShareNoLesson == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_down;
      View viewDown = rootView.findViewById(id);
      if (viewDown == null) {
        break missingId;
      }

      id = R.id.view_line_above;
      View viewLineAbove = rootView.findViewById(id);
      if (viewLineAbove == null) {
        break missingId;
      }

      id = R.id.view_line_below;
      View viewLineBelow = rootView.findViewById(id);
      if (viewLineBelow == null) {
        break missingId;
      }

      id = R.id.view_up;
      View viewUp = rootView.findViewById(id);
      if (viewUp == null) {
        break missingId;
      }

      // Only reached with all twenty-five lookups non-null; a rootView that is not a
      // ConstraintLayout fails at this cast.
      return new ShareUserStatisticsLayoutBinding((ConstraintLayout) rootView, clContent, clFocus,
          ivFocusTile, ivLessonTitle, ivNameBg, ivShareHeader, ivShareQrcode, ivTop, ivUserHeaderBg,
          rvLesson, tvFocusAvaLength, tvFocusAvaLengthTip, tvFocusLength, tvFocusLengthTip,
          tvFocusNum, tvFocusNumTip, tvFocusTitle, tvLessonTitle, tvOver, tvShareNoLesson,
          tvUserName, viewDown, viewLineAbove, viewLineBelow, viewUp);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.solnevik.schedule:id/view_up" when view_up is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a mismatch between the layout and this binding surfaces
    // where the binding is created rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
