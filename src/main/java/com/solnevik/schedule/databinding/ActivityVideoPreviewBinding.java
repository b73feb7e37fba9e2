/*
 * Holds typed references to the views of the video preview layout, whose root is a
 * ConstraintLayout. inflate loads the layout resource and passes its root to bind. bind looks up
 * each required child by ID in a fixed order and builds the holder only when every lookup
 * succeeds. If a lookup fails, it throws a NullPointerException that names the first ID it could
 * not find. After that the holder keeps no other state, and the screen's code reads its twelve
 * public view fields directly; one of those fields is the root itself.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.video.JzvdStdTikTok;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alpView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MediumBoldTextView btnPublish;

  @NonNull
  public final MediumBoldTextView btnSave;

  @NonNull
  public final Group gpButton;

  @NonNull
  public final Group gpProgress;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final JzvdStdTikTok video;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View alpView,
      @NonNull ImageView backImage, @NonNull MediumBoldTextView btnPublish,
      @NonNull MediumBoldTextView btnSave, @NonNull Group gpButton, @NonNull Group gpProgress,
      @NonNull ImageView ivPreview, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvAllTime, @NonNull TextView tvStartTime,
      @NonNull JzvdStdTikTok video) {
    this.rootView = rootView;
    this.alpView = alpView;
    this.backImage = backImage;
    this.btnPublish = btnPublish;
    this.btnSave = btnSave;
    this.gpButton = gpButton;
    this.gpProgress = gpProgress;
    this.ivPreview = ivPreview;
    this.mainLayout = mainLayout;
    this.seekBar = seekBar;
    this.tvAllTime = tvAllTime;
    this.tvStartTime = tvStartTime;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new view detached, and the root's layout parameters from the XML
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, and attaching is done by hand below. Attaching
    // through the inflater would return the parent rather than the layout's own root, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup. After a break, it
    // still holds the ID whose lookup returned null, and the code after the block reports that ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. For example, if both btn_save and
      // seekBar were absent, the break at btn_save fires first and only btn_save is named.
      id = R.id.alp;
      View alpView = rootView.findViewById(id);
      if (alpView == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      MediumBoldTextView btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MediumBoldTextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.gp_button;
      Group gpButton = rootView.findViewById(id);
      if (gpButton == null) {
        break missingId;
      }

      id = R.id.gp_progress;
      Group gpProgress = rootView.findViewById(id);
      if (gpProgress == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      // This cast is not checked. If the root is not a ConstraintLayout, it throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_all_time;
      TextView tvAllTime = rootView.findViewById(id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.video;
      JzvdStdTikTok video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have found their views.
      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, alpView, backImage,
          btnPublish, btnSave, gpButton, gpProgress, ivPreview, mainLayout, seekBar, tvAllTime,
          tvStartTime, video);
    }
    // Reports the missing view by its resource name, such as "com.solnevik.schedule:id/seekBar",
    // instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
