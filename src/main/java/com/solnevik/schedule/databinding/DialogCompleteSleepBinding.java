/*
 * Binds ten required children of an inflated ConstraintLayout dialog layout to final fields,
 * including a ConstraintLayout Group and a SleepTimeRecordView. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up each child by ID
 * in a fixed order and stops at the first absent one with a NullPointerException naming it. The
 * private constructor runs only when all ten are found, so a built instance has every field set;
 * the root is reached through getRoot alone.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.sleep.SleepTimeRecordView;

public final class DialogCompleteSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView doubleCoinImg;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so those
   * views change visibility with it.
   */
  @NonNull
  public final Group doubleCreditGroup;

  @NonNull
  public final TextView getUpTimeTv;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TextView sleepTimeTv;

  /**
   * Typed as the custom SleepTimeRecordView; if the view under that ID is another class, the typed
   * lookup in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final SleepTimeRecordView sleepTimeView;

  @NonNull
  public final ImageView tipsImage;

  private DialogCompleteSleepBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bgView, @NonNull TextView descTv, @NonNull ImageView doubleCoinImg,
      @NonNull Group doubleCreditGroup, @NonNull TextView getUpTimeTv, @NonNull ImageView ivSure,
      @NonNull TextView rewardTv, @NonNull TextView sleepTimeTv,
      @NonNull SleepTimeRecordView sleepTimeView, @NonNull ImageView tipsImage) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.descTv = descTv;
    this.doubleCoinImg = doubleCoinImg;
    this.doubleCreditGroup = doubleCreditGroup;
    this.getUpTimeTv = getUpTimeTv;
    this.ivSure = ivSure;
    this.rewardTv = rewardTv;
    this.sleepTimeTv = sleepTimeTv;
    this.sleepTimeView = sleepTimeView;
    this.tipsImage = tipsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCompleteSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // ConstraintLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_complete_sleep, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteSleepBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.doubleCoinImg;
      ImageView doubleCoinImg = rootView.findViewById(id);
      if (doubleCoinImg == null) {
        break missingId;
      }

      // Group extends View, so findViewById can return it like any other child.
      id = R.id.doubleCreditGroup;
      Group doubleCreditGroup = rootView.findViewById(id);
      if (doubleCreditGroup == null) {
        break missingId;
      }

      id = R.id.getUpTimeTv;
      TextView getUpTimeTv = rootView.findViewById(id);
      if (getUpTimeTv == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.rewardTv;
      TextView rewardTv = rootView.findViewById(id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeView;
      SleepTimeRecordView sleepTimeView = rootView.findViewById(id);
      if (sleepTimeView == null) {
        break missingId;
      }

      id = R.id.tipsImage;
      ImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      // Every lookup above succeeded, so none of the ten arguments is null; a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new DialogCompleteSleepBinding((ConstraintLayout) rootView, bgView, descTv,
          doubleCoinImg, doubleCreditGroup, getUpTimeTv, ivSure, rewardTv, sleepTimeTv,
          sleepTimeView, tipsImage);
    }
    // For example, if the first nine views exist but tipsImage does not, id holds R.id.tipsImage
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
