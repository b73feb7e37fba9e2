/*
 * Wraps one inflated item_rank_layout tree as a ViewBinding that holds typed references to its
 * eleven child views, so callers read fields instead of calling findViewById. Both inflate
 * overloads end in bind. bind looks up each child by resource id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find. Each inflate or bind call builds a new
 * instance over the tree it is given, and nothing is cached between calls.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class ItemRankLayoutBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the view it receives to ConstraintLayout, so this
   * is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continuousTv;

  @NonNull
  public final TextView getUpTimeTv;

  /**
   * Declared as RoundedImageView, so the headImage entry in the layout must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView headImage;

  @NonNull
  public final ImageView inStudyImage;

  @NonNull
  public final NickNameTextView nameTv;

  @NonNull
  public final ImageView numberFlagImage;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final TextView studyTimeTv;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * from the moment the object is built.
   */
  private ItemRankLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView continuousTv,
      @NonNull TextView getUpTimeTv, @NonNull RoundedImageView headImage,
      @NonNull ImageView inStudyImage, @NonNull NickNameTextView nameTv,
      @NonNull ImageView numberFlagImage, @NonNull TextView numberTv, @NonNull TextView signTv,
      @NonNull TextView sleepTimeTv, @NonNull TextView studyTimeTv, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.continuousTv = continuousTv;
    this.getUpTimeTv = getUpTimeTv;
    this.headImage = headImage;
    this.inStudyImage = inStudyImage;
    this.nameTv = nameTv;
    this.numberFlagImage = numberFlagImage;
    this.numberTv = numberTv;
    this.signTv = signTv;
    this.sleepTimeTv = sleepTimeTv;
    this.studyTimeTv = studyTimeTv;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from parent, and the addView below does the attaching; with a null parent those
    // params are left unset.
    View root = inflater.inflate(R.layout.item_rank_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the ids below, not only one made by inflate; rootView itself
   * must be a ConstraintLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemRankLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips the return, so id still holds the missing
    // id when the throw runs. For example, if signTv is absent, the seven earlier results are
    // dropped and the remaining lookups never run.
    missingId: {
      id = R.id.continuousTv;
      TextView continuousTv = rootView.findViewById(id);
      if (continuousTv == null) {
        break missingId;
      }

      id = R.id.getUpTimeTv;
      TextView getUpTimeTv = rootView.findViewById(id);
      if (getUpTimeTv == null) {
        break missingId;
      }

      id = R.id.headImage;
      RoundedImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.inStudyImage;
      ImageView inStudyImage = rootView.findViewById(id);
      if (inStudyImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      NickNameTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.numberFlagImage;
      ImageView numberFlagImage = rootView.findViewById(id);
      if (numberFlagImage == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = rootView.findViewById(id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.studyTimeTv;
      TextView studyTimeTv = rootView.findViewById(id);
      if (studyTimeTv == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      return new ItemRankLayoutBinding((ConstraintLayout) rootView, continuousTv, getUpTimeTv,
          headImage, inStudyImage, nameTv, numberFlagImage, numberTv, signTv, sleepTimeTv,
          studyTimeTv, vipFlag);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
