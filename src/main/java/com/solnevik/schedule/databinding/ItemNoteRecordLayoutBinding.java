/*
 * Binds the item_note_record_layout resource, a FrameLayout root with text, image, divider and
 * ConstraintLayout group children, to typed final fields. The inflate overloads inflate without
 * attaching, add the root to parent only when asked, and pass it to bind. bind looks each child up
 * by id and jumps out of its labeled block at the first one missing, turning that id into a
 * resource name for a NullPointerException; it builds the binding only when every lookup succeeds.
 * rootFrame and the private root hold the same FrameLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

public final class ItemNoteRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView moveToImg;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references, so toggling
   * it affects several children at once.
   */
  @NonNull
  public final Group optionGroup;

  /**
   * Same object as the private root, because bind takes it by casting the root rather than by
   * looking it up by id.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView weekTv;

  private ItemNoteRecordLayoutBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull Space bottomSpace, @NonNull TextView contentTv, @NonNull View coverView,
      @NonNull TextView dayTv, @NonNull ImageView deleteImg, @NonNull View divider,
      @NonNull ImageView flag, @NonNull RoundedImageView imageView,
      @NonNull ImageView moveToImg, @NonNull Group optionGroup, @NonNull FrameLayout rootFrame,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull TextView weekTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomSpace = bottomSpace;
    this.contentTv = contentTv;
    this.coverView = coverView;
    this.dayTv = dayTv;
    this.deleteImg = deleteImg;
    this.divider = divider;
    this.flag = flag;
    this.imageView = imageView;
    this.moveToImg = moveToImg;
    this.optionGroup = optionGroup;
    this.rootFrame = rootFrame;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens in the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_note_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteRecordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // There is no explicit null check, so a null rootView throws NullPointerException on this
      // first findViewById. Checks run in field order, so if both contentTv and timeTv are absent
      // the message names contentTv.
      View bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        id = R.id.bgView;
        break missingId;
      }

      Space bottomSpace = rootView.findViewById(R.id.bottomSpace);
      if (bottomSpace == null) {
        id = R.id.bottomSpace;
        break missingId;
      }

      TextView contentTv = rootView.findViewById(R.id.contentTv);
      if (contentTv == null) {
        id = R.id.contentTv;
        break missingId;
      }

      View coverView = rootView.findViewById(R.id.coverView);
      if (coverView == null) {
        id = R.id.coverView;
        break missingId;
      }

      TextView dayTv = rootView.findViewById(R.id.dayTv);
      if (dayTv == null) {
        id = R.id.dayTv;
        break missingId;
      }

      ImageView deleteImg = rootView.findViewById(R.id.deleteImg);
      if (deleteImg == null) {
        id = R.id.deleteImg;
        break missingId;
      }

      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      ImageView flag = rootView.findViewById(R.id.flag);
      if (flag == null) {
        id = R.id.flag;
        break missingId;
      }

      // findViewById takes its type from the assignment, so a view with this id of another class
      // throws ClassCastException rather than counting as missing.
      RoundedImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      ImageView moveToImg = rootView.findViewById(R.id.moveToImg);
      if (moveToImg == null) {
        id = R.id.moveToImg;
        break missingId;
      }

      Group optionGroup = rootView.findViewById(R.id.optionGroup);
      if (optionGroup == null) {
        id = R.id.optionGroup;
        break missingId;
      }

      // Obtained by cast rather than lookup, so it has no null check and can never be the reported
      // missing id; a root of another class throws ClassCastException here.
      FrameLayout rootFrame = (FrameLayout) rootView;

      TextView timeTv = rootView.findViewById(R.id.timeTv);
      if (timeTv == null) {
        id = R.id.timeTv;
        break missingId;
      }

      TextView titleTv = rootView.findViewById(R.id.titleTv);
      if (titleTv == null) {
        id = R.id.titleTv;
        break missingId;
      }

      TextView weekTv = rootView.findViewById(R.id.weekTv);
      if (weekTv == null) {
        id = R.id.weekTv;
        break missingId;
      }

      return new ItemNoteRecordLayoutBinding((FrameLayout) rootView, bgView, bottomSpace,
          contentTv, coverView, dayTv, deleteImg, divider, flag, imageView, moveToImg, optionGroup,
          rootFrame, timeTv, titleTv, weekTv);
    }
    // Java's definite-assignment rules allow reading id here because the block is left only
    // through breaks that each set it first; getResourceName throws Resources.NotFoundException if
    // the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
