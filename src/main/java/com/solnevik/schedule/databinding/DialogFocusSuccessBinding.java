/*
 * Binds the dialog_focus_success tree, rooted at a ConstraintLayout, to fourteen typed fields,
 * including an SVGAImageView from the SVGA player library and a ConstraintLayout Group. The two
 * inflate overloads build the tree and pass its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks the children up in a fixed order and casts each to its
 * field's type. It builds the binding only when none is missing, so each field stays non-null for
 * the object's life.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

/**
 * Generated ViewBinding for dialog_focus_success layout.
 */
public final class DialogFocusSuccessBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeAgainImg;

  @NonNull
  public final TextView challengeCreditTv;

  @NonNull
  public final TextView challengeFailReasonTv;

  @NonNull
  public final ImageView doubleCoinImg;

  /**
   * As a ConstraintLayout Group, changing its visibility also changes the visibility of every view
   * it references.
   */
  @NonNull
  public final Group doubleCreditGroup;

  @NonNull
  public final ImageView ivFocusTitle;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final LinearLayout llFocusTitle;

  @NonNull
  public final LinearLayout llLayout;

  /**
   * The element with id loading must be an SVGAImageView or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SVGAImageView loading;

  @NonNull
  public final FrameLayout pieContainer;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvOutnumber;

  /**
   * Private so that only bind creates instances, after checking each view for null; the parameters
   * follow the field order.
   */
  private DialogFocusSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengeAgainImg, @NonNull TextView challengeCreditTv,
      @NonNull TextView challengeFailReasonTv, @NonNull ImageView doubleCoinImg,
      @NonNull Group doubleCreditGroup, @NonNull ImageView ivFocusTitle, @NonNull ImageView ivSure,
      @NonNull LinearLayout llFocusTitle, @NonNull LinearLayout llLayout,
      @NonNull SVGAImageView loading, @NonNull FrameLayout pieContainer,
      @NonNull ImageView tipsImage, @NonNull TextView tvOutTime, @NonNull TextView tvOutnumber) {
    this.rootView = rootView;
    this.challengeAgainImg = challengeAgainImg;
    this.challengeCreditTv = challengeCreditTv;
    this.challengeFailReasonTv = challengeFailReasonTv;
    this.doubleCoinImg = doubleCoinImg;
    this.doubleCreditGroup = doubleCreditGroup;
    this.ivFocusTitle = ivFocusTitle;
    this.ivSure = ivSure;
    this.llFocusTitle = llFocusTitle;
    this.llLayout = llLayout;
    this.loading = loading;
    this.pieContainer = pieContainer;
    this.tipsImage = tipsImage;
    this.tvOutTime = tvOutTime;
    this.tvOutnumber = tvOutnumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root is inflated
   * without parent layout params.
   */
  @NonNull
  public static DialogFocusSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back, and attaches it below
    // only when asked.
    View root = inflater.inflate(R.layout.dialog_focus_success, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusSuccessBinding bind(@NonNull View rootView) {
    // Keeps the id currently being resolved, so that after a break it names the view that was not
    // found.
    int id;
    // A break from any check jumps past the return to the error path; falling out of the block is
    // impossible otherwise, since it ends in return.
    missingId: {
      id = R.id.challengeAgainImg;
      ImageView challengeAgainImg = (ImageView) rootView.findViewById(id);
      if (challengeAgainImg == null) {
        break missingId;
      }

      id = R.id.challengeCreditTv;
      TextView challengeCreditTv = (TextView) rootView.findViewById(id);
      if (challengeCreditTv == null) {
        break missingId;
      }

      id = R.id.challengeFailReasonTv;
      TextView challengeFailReasonTv = (TextView) rootView.findViewById(id);
      if (challengeFailReasonTv == null) {
        break missingId;
      }

      id = R.id.doubleCoinImg;
      ImageView doubleCoinImg = (ImageView) rootView.findViewById(id);
      if (doubleCoinImg == null) {
        break missingId;
      }

      id = R.id.doubleCreditGroup;
      Group doubleCreditGroup = (Group) rootView.findViewById(id);
      if (doubleCreditGroup == null) {
        break missingId;
      }

      // Ids here mix snake_case, such as iv_focus_title, with camelCase, such as ivSure, while the
      // fields are all camelCase, so search the layout by the id and not by the field name.
      id = R.id.iv_focus_title;
      ImageView ivFocusTitle = (ImageView) rootView.findViewById(id);
      if (ivFocusTitle == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = (ImageView) rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.ll_focus_title;
      LinearLayout llFocusTitle = (LinearLayout) rootView.findViewById(id);
      if (llFocusTitle == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = (LinearLayout) rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      SVGAImageView loading = (SVGAImageView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pieContainer;
      FrameLayout pieContainer = (FrameLayout) rootView.findViewById(id);
      if (pieContainer == null) {
        break missingId;
      }

      id = R.id.tipsImage;
      ImageView tipsImage = (ImageView) rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tvOutTime;
      TextView tvOutTime = (TextView) rootView.findViewById(id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_outnumber;
      TextView tvOutnumber = (TextView) rootView.findViewById(id);
      if (tvOutnumber == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails here with
      // ClassCastException even though every child was found.
      return new DialogFocusSuccessBinding((ConstraintLayout) rootView, challengeAgainImg,
          challengeCreditTv, challengeFailReasonTv, doubleCoinImg, doubleCreditGroup, ivFocusTitle,
          ivSure, llFocusTitle, llLayout, loading, pieContainer, tipsImage, tvOutTime, tvOutnumber);
    }
    // Example: if only tv_outnumber is absent, all thirteen earlier lookups pass, id holds
    // R.id.tv_outnumber, and the thrown message ends with id/tv_outnumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
