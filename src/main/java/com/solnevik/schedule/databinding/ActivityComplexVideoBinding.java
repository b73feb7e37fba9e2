/*
 * Binds the activity_complex_video layout, holding 26 view fields besides the private root: a
 * JzvdStdTikTok player, a seek bar with time labels, a RecyclerView inside a MusicScrollLayout, an
 * AnnulusCustomizeView with a Group, and the text and image views around them. Either inflate
 * overload builds the tree and passes it to bind. Bind looks up 25 of those views by id in
 * declaration order, then calls the private constructor or throws naming the first id it could not
 * find. contentLayout is the root itself, so it alone needs no lookup.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.activities.videoCapture.AnnulusCustomizeView;
import com.solnevik.schedule.activities.videoCapture.MusicScrollLayout;
import com.solnevik.schedule.widgets.video.JzvdStdTikTok;

public final class ActivityComplexVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind does no cast here and a view of any class under R.id.backImage is
   * accepted; bottomPartBg works the same way.
   */
  @NonNull
  public final View backImage;

  @NonNull
  public final ImageView backImageBottom;

  @NonNull
  public final TextView backgroundComplexTv;

  @NonNull
  public final View bottomPartBg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView complexBtn;

  @NonNull
  public final AnnulusCustomizeView complexVideoProgressBar;

  @NonNull
  public final TextView dotTv;

  /**
   * A ConstraintLayout Group bound from R.id.gp_progress; setting its visibility applies to the
   * views it references in the layout, not to a single view.
   */
  @NonNull
  public final Group progressGroup;

  /**
   * previewImage and vipTagImage come from R.id.iv_preview and R.id.iv_vip_tag.
   */
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView vipTagImage;

  @NonNull
  public final MusicScrollLayout musicGroup;

  @NonNull
  public final RecyclerView musicList;

  /**
   * Bound from R.id.progressBar but typed as an AppCompatSeekBar, a different view from
   * complexVideoProgressBar; progressDescTv comes from R.id.progressDescTV, whose last letter is
   * upper case.
   */
  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final TextView progressDescTv;

  @NonNull
  public final ConstraintLayout resultLayout;

  /**
   * The binding root itself, so contentLayout, getRoot and the view passed to bind are one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout secondLineLayout;

  @NonNull
  public final TextView secondLineTv;

  @NonNull
  public final TextView textFlag;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final Space topSpace;

  /**
   * allTimeTv and startTimeTv come from R.id.tv_all_time and R.id.tv_start_time, and videoPlayer
   * from R.id.video.
   */
  @NonNull
  public final TextView allTimeTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final JzvdStdTikTok videoPlayer;

  /**
   * Private; bind is the only caller and passes arguments in field order, so adding a view means
   * changing the field, this parameter list and the bind call together.
   */
  private ActivityComplexVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View backImage,
      @NonNull ImageView backImageBottom, @NonNull TextView backgroundComplexTv,
      @NonNull View bottomPartBg, @NonNull Space bottomSpace, @NonNull TextView cancelTv,
      @NonNull TextView complexBtn, @NonNull AnnulusCustomizeView complexVideoProgressBar,
      @NonNull TextView dotTv, @NonNull Group progressGroup, @NonNull ImageView previewImage,
      @NonNull ImageView vipTagImage, @NonNull MusicScrollLayout musicGroup,
      @NonNull RecyclerView musicList, @NonNull AppCompatSeekBar progressBar,
      @NonNull TextView progressDescTv, @NonNull ConstraintLayout resultLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout secondLineLayout,
      @NonNull TextView secondLineTv, @NonNull TextView textFlag, @NonNull LinearLayout titleLayout,
      @NonNull Space topSpace, @NonNull TextView allTimeTv, @NonNull TextView startTimeTv,
      @NonNull JzvdStdTikTok videoPlayer) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backImageBottom = backImageBottom;
    this.backgroundComplexTv = backgroundComplexTv;
    this.bottomPartBg = bottomPartBg;
    this.bottomSpace = bottomSpace;
    this.cancelTv = cancelTv;
    this.complexBtn = complexBtn;
    this.complexVideoProgressBar = complexVideoProgressBar;
    this.dotTv = dotTv;
    this.progressGroup = progressGroup;
    this.previewImage = previewImage;
    this.vipTagImage = vipTagImage;
    this.musicGroup = musicGroup;
    this.musicList = musicList;
    this.progressBar = progressBar;
    this.progressDescTv = progressDescTv;
    this.resultLayout = resultLayout;
    this.contentLayout = contentLayout;
    this.secondLineLayout = secondLineLayout;
    this.secondLineTv = secondLineTv;
    this.textFlag = textFlag;
    this.titleLayout = titleLayout;
    this.topSpace = topSpace;
    this.allTimeTv = allTimeTv;
    this.startTimeTv = startTimeTv;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplexVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplexVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here and
    // the addView below does the attaching; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_complex_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplexVideoBinding bind(@NonNull View rootView) {
    // Assigned before every break, so at the exception it holds the id of the lookup that returned
    // null.
    int id;
    missingId: {
      id = R.id.backImage;
      View backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backImageBottom;
      ImageView backImageBottom = (ImageView) rootView.findViewById(id);
      if (backImageBottom == null) {
        break missingId;
      }

      id = R.id.backgroundComplexTv;
      TextView backgroundComplexTv = (TextView) rootView.findViewById(id);
      if (backgroundComplexTv == null) {
        break missingId;
      }

      id = R.id.bottomPartBg;
      View bottomPartBg = rootView.findViewById(id);
      if (bottomPartBg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.complexBtn;
      TextView complexBtn = (TextView) rootView.findViewById(id);
      if (complexBtn == null) {
        break missingId;
      }

      id = R.id.complexVideoProgressBar;
      // A view with this id of any class other than AnnulusCustomizeView makes this cast throw
      // ClassCastException instead of the missing-view exception.
      AnnulusCustomizeView complexVideoProgressBar = (AnnulusCustomizeView) rootView.findViewById(id);
      if (complexVideoProgressBar == null) {
        break missingId;
      }

      id = R.id.dotTv;
      TextView dotTv = (TextView) rootView.findViewById(id);
      if (dotTv == null) {
        break missingId;
      }

      id = R.id.gp_progress;
      Group progressGroup = (Group) rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView previewImage = (ImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView vipTagImage = (ImageView) rootView.findViewById(id);
      if (vipTagImage == null) {
        break missingId;
      }

      id = R.id.musicGroup;
      MusicScrollLayout musicGroup = (MusicScrollLayout) rootView.findViewById(id);
      if (musicGroup == null) {
        break missingId;
      }

      id = R.id.musicList;
      RecyclerView musicList = (RecyclerView) rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AppCompatSeekBar progressBar = (AppCompatSeekBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressDescTV;
      TextView progressDescTv = (TextView) rootView.findViewById(id);
      if (progressDescTv == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      ConstraintLayout resultLayout = (ConstraintLayout) rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup, in the middle of the lookups; a root of another type
      // throws ClassCastException here, after the first 17 children were found but before the last
      // 8 are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.secondLineLayout;
      LinearLayout secondLineLayout = (LinearLayout) rootView.findViewById(id);
      if (secondLineLayout == null) {
        break missingId;
      }

      id = R.id.secondLineTv;
      TextView secondLineTv = (TextView) rootView.findViewById(id);
      if (secondLineTv == null) {
        break missingId;
      }

      id = R.id.textFlag;
      TextView textFlag = (TextView) rootView.findViewById(id);
      if (textFlag == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_all_time;
      TextView allTimeTv = (TextView) rootView.findViewById(id);
      if (allTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeTv = (TextView) rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.video;
      JzvdStdTikTok videoPlayer = (JzvdStdTikTok) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null.
      return new ActivityComplexVideoBinding((ConstraintLayout) rootView, backImage,
          backImageBottom, backgroundComplexTv, bottomPartBg, bottomSpace, cancelTv, complexBtn,
          complexVideoProgressBar, dotTv, progressGroup, previewImage, vipTagImage, musicGroup,
          musicList, progressBar, progressDescTv, resultLayout, contentLayout, secondLineLayout,
          secondLineTv, textFlag, titleLayout, topSpace, allTimeTv, startTimeTv, videoPlayer);
    }
    // For example, with every view present except R.id.video, id is still R.id.video here and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
