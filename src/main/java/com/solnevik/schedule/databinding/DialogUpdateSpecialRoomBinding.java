/*
 * Binds the views of dialog_update_special_room to eighteen public typed fields. The inflate
 * overloads only produce the layout's root and hand it to bind; bind can also be called on a view
 * already inflated from that layout. bind makes seventeen lookups in field order and breaks to a
 * single NullPointerException that names the first missing ID. The eighteenth field, dialogRoot,
 * is the root itself and needs no lookup. The private constructor only stores what bind found, so
 * every field is non-null once a binding exists.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogUpdateSpecialRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The framework android.widget.Space; the view under this ID must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View centerBg;

  @NonNull
  public final Space centerBottomSpace;

  @NonNull
  public final Space centerTopSpace;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final View dialogBg;

  /**
   * The same object as rootView and getRoot(), taken from the root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final LinearLayout llScoreDiamond;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final LinearLayout rmbLayout;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvScore;

  /**
   * Only bind calls this, after every lookup succeeded. Several parameters share a type (four
   * Space, three View), so arguments swapped in the call would still compile but bind the wrong
   * views.
   */
  private DialogUpdateSpecialRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull View centerBg, @NonNull Space centerBottomSpace,
      @NonNull Space centerTopSpace, @NonNull ImageView closeIv, @NonNull LinearLayout coinLayout,
      @NonNull TextView coinTv, @NonNull View dialogBg, @NonNull ConstraintLayout dialogRoot,
      @NonNull TextView diamondTv, @NonNull View divider, @NonNull ImageView imageFlag,
      @NonNull LinearLayout llScoreDiamond, @NonNull Button payBtn,
      @NonNull LinearLayout rmbLayout, @NonNull Space topSpace, @NonNull TextView tvDiamond,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.centerBg = centerBg;
    this.centerBottomSpace = centerBottomSpace;
    this.centerTopSpace = centerTopSpace;
    this.closeIv = closeIv;
    this.coinLayout = coinLayout;
    this.coinTv = coinTv;
    this.dialogBg = dialogBg;
    this.dialogRoot = dialogRoot;
    this.diamondTv = diamondTv;
    this.divider = divider;
    this.imageFlag = imageFlag;
    this.llScoreDiamond = llScoreDiamond;
    this.payBtn = payBtn;
    this.rmbLayout = rmbLayout;
    this.topSpace = topSpace;
    this.tvDiamond = tvDiamond;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateSpecialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateSpecialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_update_special_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateSpecialRoomBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below with its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this order
      // is reported.
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.centerBg;
      View centerBg = rootView.findViewById(id);
      if (centerBg == null) {
        break missingId;
      }

      id = R.id.centerBottomSpace;
      Space centerBottomSpace = rootView.findViewById(id);
      if (centerBottomSpace == null) {
        break missingId;
      }

      id = R.id.centerTopSpace;
      Space centerTopSpace = rootView.findViewById(id);
      if (centerTopSpace == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coinLayout;
      // findViewById's result is cast to the declared type on assignment. A view of another class
      // under this ID throws ClassCastException rather than breaking to the missing-ID error.
      LinearLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coinTv;
      TextView coinTv = rootView.findViewById(id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      View dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      // Cannot fail on a missing ID and leaves id as R.id.dialogBg, which has already passed, so
      // the next failure still reports its own ID.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.diamondTv;
      TextView diamondTv = rootView.findViewById(id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      ImageView imageFlag = rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.ll_score_diamond;
      LinearLayout llScoreDiamond = rootView.findViewById(id);
      if (llScoreDiamond == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.rmbLayout;
      LinearLayout rmbLayout = rootView.findViewById(id);
      if (rmbLayout == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The first argument and dialogRoot are the same object, so getRoot() and dialogRoot are
      // interchangeable.
      return new DialogUpdateSpecialRoomBinding((ConstraintLayout) rootView, bottomSpace, centerBg,
          centerBottomSpace, centerTopSpace, closeIv, coinLayout, coinTv, dialogBg, dialogRoot,
          diamondTv, divider, imageFlag, llScoreDiamond, payBtn, rmbLayout, topSpace, tvDiamond,
          tvScore);
    }
    // If only tv_score is absent, the sixteen lookups before it pass, id ends as R.id.tv_score,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
