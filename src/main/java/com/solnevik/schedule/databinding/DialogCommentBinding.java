/*
 * Gives typed access to the views of the dialog_comment layout: a ConstraintLayout root holding a
 * close icon, three text views and two plain views. inflate builds the tree and passes its root to
 * bind. bind resolves each child by id and either returns a binding or throws naming the first id
 * not found. rootLayout and getRoot() give the same object.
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

import com.solnevik.schedule.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vRightPoint;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose, @NonNull TextView tvComment,
      @NonNull TextView tvCommentText, @NonNull TextView tvTitle, @NonNull View vBg,
      @NonNull View vRightPoint) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.tvComment = tvComment;
    this.tvCommentText = tvCommentText;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vRightPoint = vRightPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, which keeps bind pointed at the layout's root rather
    // than the parent. Attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Comes first and needs no lookup, since it is the root itself. id is not yet assigned, but
      // no break can happen before the first id assignment below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // With iv_close found and tv_comment missing, id is R.id.tv_comment when the break runs, so
      // that name reaches the message.
      id = R.id.tv_comment;
      TextView tvComment = (TextView) rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      TextView tvCommentText = (TextView) rootView.findViewById(id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // There is no cast here, so a missing view is the only failure for v_bg and v_right_point.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_right_point;
      View vRightPoint = rootView.findViewById(id);
      if (vRightPoint == null) {
        break missingId;
      }

      // All six looked-up views are non-null at this point.
      return new DialogCommentBinding((ConstraintLayout) rootView, rootLayout, ivClose, tvComment,
          tvCommentText, tvTitle, vBg, vRightPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
