/*
 * Holds typed references to the twelve child views of the activity_post_todo_complete_info layout,
 * plus its ConstraintLayout root. The inflate overloads inflate that layout and pass the root to
 * bind. bind looks up every ID in a fixed order and creates the object only when all of them
 * resolve; otherwise it throws an exception that names the first ID it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.addimage.AddImageView;

public final class ActivityPostTodoCompleteInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddImageView advImg;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * A plain EditText, so any EditText subclass under R.id.et_content in this layout passes the
   * cast in bind.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final NestedScrollView nsvView;

  /**
   * This is androidx.legacy.widget.Space, a different class from android.widget.Space, so the view
   * under R.id.statusBar must be that exact class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Space statusBar;

  @NonNull
  public final TextView todoCompleteTv;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vPublishBg;

  /**
   * Reached only from bind, after all twelve lookups returned non-null, so no public field here is
   * ever null.
   */
  private ActivityPostTodoCompleteInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddImageView advImg, @NonNull TextView btnPublish,
      @NonNull ConstraintLayout clVideo, @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDel,
      @NonNull NestedScrollView nsvView, @NonNull Space statusBar, @NonNull TextView todoCompleteTv,
      @NonNull View vLine, @NonNull View vPublishBg) {
    this.rootView = rootView;
    this.advImg = advImg;
    this.btnPublish = btnPublish;
    this.clVideo = clVideo;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivDel = ivDel;
    this.nsvView = nsvView;
    this.statusBar = statusBar;
    this.todoCompleteTv = todoCompleteTv;
    this.vLine = vLine;
    this.vPublishBg = vPublishBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostTodoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostTodoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it. The optional addView below then attaches it, and the method still returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_post_todo_complete_info, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostTodoCompleteInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break leaves id set to the ID whose lookup failed, and the only way past the block is such
    // a break, because success returns inside it.
    missingId: {
      id = R.id.adv_img;
      AddImageView advImg = (AddImageView) rootView.findViewById(id);
      if (advImg == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      TextView btnPublish = (TextView) rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = (ConstraintLayout) rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = (ImageView) rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.nsv_view;
      NestedScrollView nsvView = (NestedScrollView) rootView.findViewById(id);
      if (nsvView == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported: with both statusBar and v_line absent, only
      // statusBar is named.
      id = R.id.statusBar;
      Space statusBar = (Space) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.todoCompleteTv;
      TextView todoCompleteTv = (TextView) rootView.findViewById(id);
      if (todoCompleteTv == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_publish_bg;
      View vPublishBg = rootView.findViewById(id);
      if (vPublishBg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top view given to bind is not a ConstraintLayout.
      return new ActivityPostTodoCompleteInfoBinding((ConstraintLayout) rootView, advImg, btnPublish,
          clVideo, etContent, ivBack, ivCover, ivDel, nsvView, statusBar, todoCompleteTv, vLine,
          vPublishBg);
    }
    // getResourceName yields package:type/entry, so a missing btn_publish yields a message ending
    // in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
