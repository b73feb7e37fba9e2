/*
 * Gathers the views of the activity_post_publish layout into one object, so each of its twenty-one
 * child views is reached through a typed final field instead of a lookup at every use. A caller
 * either hands a LayoutInflater to one of the inflate overloads, which inflate the layout and pass
 * its root to bind, or calls bind on a view tree that already exists. bind finds each child by ID,
 * casts it to its declared type and builds the object only after every lookup has succeeded;
 * otherwise it throws and names the first absent ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.textutillib.RichEditText;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.addimage.AddImageView;

public final class ActivityPostPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddImageView advImg;

  @NonNull
  public final TextView btnAtSb;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnTopic;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final RichEditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDel;

  /**
   * Filled from R.id.iv_delete, a different ID from the R.id.ivDel behind ivDel, so the two fields
   * refer to separate views.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final NestedScrollView nsvView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvVisibility;

  /**
   * Bound as a plain View, so bind does no cast here and accepts any view class under R.id.v_line.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vPublishBg;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null; the public fields therefore never hold null.
   */
  private ActivityPostPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddImageView advImg, @NonNull TextView btnAtSb, @NonNull TextView btnLocation,
      @NonNull TextView btnPublish, @NonNull TextView btnTopic, @NonNull ConstraintLayout clVideo,
      @NonNull RichEditText etContent, @NonNull ImageView ivBack, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDel, @NonNull ImageView ivDelete, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llTopic, @NonNull NestedScrollView nsvView, @NonNull TextView tvNotice,
      @NonNull TextView tvTime, @NonNull MediumBoldTextView tvTitle, @NonNull TextView tvTopic,
      @NonNull TextView tvVisibility, @NonNull View vLine, @NonNull View vPublishBg) {
    this.rootView = rootView;
    this.advImg = advImg;
    this.btnAtSb = btnAtSb;
    this.btnLocation = btnLocation;
    this.btnPublish = btnPublish;
    this.btnTopic = btnTopic;
    this.clVideo = clVideo;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivDel = ivDel;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.llTopic = llTopic;
    this.nsvView = nsvView;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvVisibility = tvVisibility;
    this.vLine = vLine;
    this.vPublishBg = vPublishBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have no
   * container to be resolved against, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityPostPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent is still
    // passed so the root gets layout params for that container, and addView below does the
    // attaching, so the root handed to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_post_publish, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the IDs may sit at any depth. Each
   * call repeats the lookups and returns a new instance.
   */
  @NonNull
  public static ActivityPostPublishBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID just searched, and the success
    // path returns from inside the block, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.adv_img;
      // The cast throws ClassCastException if the view under this ID is of another type; only a
      // null result leads to the missing-ID error.
      AddImageView advImg = (AddImageView) rootView.findViewById(id);
      if (advImg == null) {
        break missingId;
      }

      id = R.id.btn_at_sb;
      TextView btnAtSb = (TextView) rootView.findViewById(id);
      if (btnAtSb == null) {
        break missingId;
      }

      id = R.id.btn_location;
      TextView btnLocation = (TextView) rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      TextView btnPublish = (TextView) rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_topic;
      TextView btnTopic = (TextView) rootView.findViewById(id);
      if (btnTopic == null) {
        break missingId;
      }

      id = R.id.cl_video;
      ConstraintLayout clVideo = (ConstraintLayout) rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.et_content;
      RichEditText etContent = (RichEditText) rootView.findViewById(id);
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

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = (LinearLayout) rootView.findViewById(id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.nsv_view;
      NestedScrollView nsvView = (NestedScrollView) rootView.findViewById(id);
      if (nsvView == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = (MediumBoldTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = (TextView) rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_visibility;
      TextView tvVisibility = (TextView) rootView.findViewById(id);
      if (tvVisibility == null) {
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

      // The root itself must be a ConstraintLayout, or this cast fails even though every child was
      // found.
      return new ActivityPostPublishBinding((ConstraintLayout) rootView, advImg, btnAtSb,
          btnLocation, btnPublish, btnTopic, clVideo, etContent, ivBack, ivCover, ivDel, ivDelete,
          ivPlay, llTopic, nsvView, tvNotice, tvTime, tvTitle, tvTopic, tvVisibility, vLine,
          vPublishBg);
    }
    // Turns the numeric ID into its resource name, which Resources formats as package:type/entry.
    // For example, if adv_img and btn_at_sb are found but btn_location is not, id is
    // R.id.btn_location, its name ends the message, and views later in the list are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
