/*
 * Gives typed access to the views of the dialog_user_statistics layout, so callers can read them
 * without searching the tree again. An instance comes from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or from calling bind directly on a tree already
 * inflated from that layout. bind looks the children up in a fixed order. It then either builds
 * the object through the private constructor or throws, naming the first id it could not find. All
 * references are final and point into the same tree that getRoot returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

/**
 * The only way to get an instance is through bind, because the constructor is private. No field
 * can be reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class DialogUserStatisticsBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout. getRoot returns it, and dialogRoot
   * holds the very same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * This field is not looked up by id: bind assigns the root view itself here, so it is the same
   * reference as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  /**
   * Declared as a plain View, so bind casts nothing and accepts any view class the layout gives
   * this id.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFocusTile;

  @NonNull
  public final ImageView ivLessonTitle;

  @NonNull
  public final ImageView ivNameBg;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQzone;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final ImageView ivUserHeaderBg;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatMoment;

  @NonNull
  public final RecyclerView rvLesson;

  @NonNull
  public final NestedScrollView scrollview;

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

  @NonNull
  public final MediumBoldTextView tvFocusTitle;

  @NonNull
  public final MediumBoldTextView tvLessonTitle;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewDown;

  @NonNull
  public final View viewLineAbove;

  @NonNull
  public final View viewLineBelow;

  @NonNull
  public final View viewUp;

  /**
   * Only stores its arguments. bind has already checked each one for null before calling, which is
   * what the NonNull annotations rely on.
   */
  private DialogUserStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFocus,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout dialogRoot,
      @NonNull View guideline, @NonNull ImageView ivClose, @NonNull ImageView ivFocusTile,
      @NonNull ImageView ivLessonTitle, @NonNull ImageView ivNameBg, @NonNull ImageView ivQq,
      @NonNull ImageView ivQzone, @NonNull ImageView ivTop, @NonNull ImageView ivUserHeader,
      @NonNull ImageView ivUserHeaderBg, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatMoment, @NonNull RecyclerView rvLesson,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvFocusAvaLength,
      @NonNull TextView tvFocusAvaLengthTip, @NonNull TextView tvFocusLength,
      @NonNull TextView tvFocusLengthTip, @NonNull TextView tvFocusNum,
      @NonNull TextView tvFocusNumTip, @NonNull MediumBoldTextView tvFocusTitle,
      @NonNull MediumBoldTextView tvLessonTitle, @NonNull TextView tvOver,
      @NonNull TextView tvUserName, @NonNull View viewDown, @NonNull View viewLineAbove,
      @NonNull View viewLineBelow, @NonNull View viewUp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clFocus = clFocus;
    this.clShare = clShare;
    this.dialogRoot = dialogRoot;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivFocusTile = ivFocusTile;
    this.ivLessonTitle = ivLessonTitle;
    this.ivNameBg = ivNameBg;
    this.ivQq = ivQq;
    this.ivQzone = ivQzone;
    this.ivTop = ivTop;
    this.ivUserHeader = ivUserHeader;
    this.ivUserHeaderBg = ivUserHeaderBg;
    this.ivWechat = ivWechat;
    this.ivWechatMoment = ivWechatMoment;
    this.rvLesson = rvLesson;
    this.scrollview = scrollview;
    this.tvFocusAvaLength = tvFocusAvaLength;
    this.tvFocusAvaLengthTip = tvFocusAvaLengthTip;
    this.tvFocusLength = tvFocusLength;
    this.tvFocusLengthTip = tvFocusLengthTip;
    this.tvFocusNum = tvFocusNum;
    this.tvFocusNumTip = tvFocusNumTip;
    this.tvFocusTitle = tvFocusTitle;
    this.tvLessonTitle = tvLessonTitle;
    this.tvOver = tvOver;
    this.tvUserName = tvUserName;
    this.viewDown = viewDown;
    this.viewLineAbove = viewLineAbove;
    this.viewLineBelow = viewLineBelow;
    this.viewUp = viewUp;
  }

  /**
   * Returns the outermost view of the layout. When inflate did not attach, this is the view the
   * caller must add to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent only lets it build layout params
    // for the root, and attaching by hand below means the inflated root, not the parent, is what
    // gets bound.
    View root = inflater.inflate(R.layout.dialog_user_statistics, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, including one the caller inflated itself. It
   * throws rather than returning null, so callers never see a partial binding.
   */
  @NonNull
  public static DialogUserStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this block to the throw after it. Reaching the
    // return means every lookup succeeded. Only the first missing id in this order is reported: if
    // cl_content is found but cl_focus is not, id holds R.id.cl_focus at the break, and the later
    // lookups are never tried.
    missingId: {
      id = R.id.cl_content;
      // findViewById searches rootView and its descendants. If the view found has a different
      // class, the cast throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_focus;
      ConstraintLayout clFocus = (ConstraintLayout) rootView.findViewById(id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = (ConstraintLayout) rootView.findViewById(id);
      if (clShare == null) {
        break missingId;
      }

      // The root is used as is, with no lookup, so id keeps its previous value. This cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.iv_qq;
      ImageView ivQq = (ImageView) rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_qzone;
      ImageView ivQzone = (ImageView) rootView.findViewById(id);
      if (ivQzone == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      ImageView ivUserHeader = (ImageView) rootView.findViewById(id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.iv_user_header_bg;
      ImageView ivUserHeaderBg = (ImageView) rootView.findViewById(id);
      if (ivUserHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = (ImageView) rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_moment;
      ImageView ivWechatMoment = (ImageView) rootView.findViewById(id);
      if (ivWechatMoment == null) {
        break missingId;
      }

      id = R.id.rv_lesson;
      RecyclerView rvLesson = (RecyclerView) rootView.findViewById(id);
      if (rvLesson == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = (NestedScrollView) rootView.findViewById(id);
      if (scrollview == null) {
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
      // Casting to the custom widget class means the layout must declare MediumBoldTextView, or a
      // subclass of it, for this id. A plain TextView here fails with ClassCastException, not with
      // the missing-view message.
      MediumBoldTextView tvFocusTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvFocusTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      // The same rule about the widget class holds for the lesson title.
      MediumBoldTextView tvLessonTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tv_over;
      TextView tvOver = (TextView) rootView.findViewById(id);
      if (tvOver == null) {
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

      // The root is cast again for the private rootView field, so getRoot() and dialogRoot return
      // one object.
      return new DialogUserStatisticsBinding((ConstraintLayout) rootView, clContent, clFocus,
          clShare, dialogRoot, guideline, ivClose, ivFocusTile, ivLessonTitle, ivNameBg, ivQq,
          ivQzone, ivTop, ivUserHeader, ivUserHeaderBg, ivWechat, ivWechatMoment, rvLesson,
          scrollview, tvFocusAvaLength, tvFocusAvaLengthTip, tvFocusLength, tvFocusLengthTip,
          tvFocusNum, tvFocusNumTip, tvFocusTitle, tvLessonTitle, tvOver, tvUserName, viewDown,
          viewLineAbove, viewLineBelow, viewUp);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id cannot be resolved in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names the view whose lookup came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
