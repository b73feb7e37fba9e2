/*
 * Wraps the activity_study_video_capture layout, whose children include a SurfaceView, an
 * EglRenderView, a ConstraintLayout Group and several nested layouts, text and image views.
 * inflate loads the layout and passes its root to bind. bind looks up 18 children by id in a fixed
 * order, takes the root itself as one more reference, and passes everything to the private
 * constructor. The first missing child stops the binding with an exception that names its
 * resource.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.gd.glrecord.egl.texture.EglRenderView;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;
import com.solnevik.schedule.widgets.SquareImageView;
import com.solnevik.schedule.widgets.SquareTextView;
import com.solnevik.schedule.widgets.VDHLayout;

public final class ActivityStudyVideoCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgmImage;

  @NonNull
  public final SurfaceView cameraSurfaceView;

  @NonNull
  public final ConstraintLayout viewFinder;

  @NonNull
  public final TextView countDownTimeText;

  @NonNull
  public final VDHLayout dragView;

  @NonNull
  public final EglRenderView glRenderView;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final MediumBoldTextView recordTimeText;

  @NonNull
  public final TextView pauseDescText;

  /**
   * A ConstraintLayout Group sets its own visibility on the views it references, so toggling this
   * one changes all of them together.
   */
  @NonNull
  public final Group prepareRecordGroup;

  /**
   * The same object as rootLayout, because bind fills both from rootView; a change made through
   * one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View roundViewCover;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView startRecordDesc;

  @NonNull
  public final SquareTextView stopRecordBtn;

  @NonNull
  public final SquareImageView switchCameraImage;

  @NonNull
  public final ConstraintLayout takeVideoContainer;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final LinearLayout waterView;

  /**
   * Private, so only bind creates instances. Several parameters share a type (TextView, ImageView,
   * ConstraintLayout), so the order must match the call in bind, or fields would point at the
   * wrong views without any error.
   */
  private ActivityStudyVideoCaptureBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bgmImage, @NonNull SurfaceView cameraSurfaceView,
      @NonNull ConstraintLayout viewFinder, @NonNull TextView countDownTimeText,
      @NonNull VDHLayout dragView, @NonNull EglRenderView glRenderView, @NonNull ImageView focusImage,
      @NonNull MediumBoldTextView recordTimeText, @NonNull TextView pauseDescText,
      @NonNull Group prepareRecordGroup, @NonNull ConstraintLayout rootContainer,
      @NonNull View roundViewCover, @NonNull ImageView startImage,
      @NonNull TextView startRecordDesc, @NonNull SquareTextView stopRecordBtn,
      @NonNull SquareImageView switchCameraImage, @NonNull ConstraintLayout takeVideoContainer,
      @NonNull TextView todayText, @NonNull LinearLayout waterView) {
    this.rootLayout = rootLayout;
    this.bgmImage = bgmImage;
    this.cameraSurfaceView = cameraSurfaceView;
    this.viewFinder = viewFinder;
    this.countDownTimeText = countDownTimeText;
    this.dragView = dragView;
    this.glRenderView = glRenderView;
    this.focusImage = focusImage;
    this.recordTimeText = recordTimeText;
    this.pauseDescText = pauseDescText;
    this.prepareRecordGroup = prepareRecordGroup;
    this.rootContainer = rootContainer;
    this.roundViewCover = roundViewCover;
    this.startImage = startImage;
    this.startRecordDesc = startRecordDesc;
    this.stopRecordBtn = stopRecordBtn;
    this.switchCameraImage = switchCameraImage;
    this.takeVideoContainer = takeVideoContainer;
    this.todayText = todayText;
    this.waterView = waterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStudyVideoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyVideoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below so this call returns
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_study_video_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyVideoCaptureBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the block can name the view that was not
    // found.
    int id;
    // Any null result breaks out to the throw. The return inside runs only when all 18 lookups
    // succeed.
    missingId: {
      id = R.id.bgmImage;
      ImageView bgmImage = rootView.findViewById(id);
      if (bgmImage == null) {
        break missingId;
      }

      id = R.id.cameraOnTexture_surfaceView;
      SurfaceView cameraSurfaceView = rootView.findViewById(id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.cl_viewFinder;
      ConstraintLayout viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.countDownTimeTv;
      TextView countDownTimeText = rootView.findViewById(id);
      if (countDownTimeText == null) {
        break missingId;
      }

      id = R.id.dragView;
      VDHLayout dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.glRenderView;
      // An implicit cast to EglRenderView; a view of another class under this id fails with
      // ClassCastException, not the missing-view error.
      EglRenderView glRenderView = rootView.findViewById(id);
      if (glRenderView == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView focusImage = rootView.findViewById(id);
      if (focusImage == null) {
        break missingId;
      }

      id = R.id.iv_record_time;
      MediumBoldTextView recordTimeText = rootView.findViewById(id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.pauseDescTv;
      TextView pauseDescText = rootView.findViewById(id);
      if (pauseDescText == null) {
        break missingId;
      }

      id = R.id.prepareRecordGroup;
      Group prepareRecordGroup = rootView.findViewById(id);
      if (prepareRecordGroup == null) {
        break missingId;
      }

      // No lookup is needed because the root is the view passed in, so it cannot be missing. The
      // cast fails if the layout root is not a ConstraintLayout. id is not updated here, but the
      // next line reassigns it before any check, so the stale value is never reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.roundViewCover;
      View roundViewCover = rootView.findViewById(id);
      if (roundViewCover == null) {
        break missingId;
      }

      id = R.id.startImage;
      ImageView startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.startRecordDesc;
      TextView startRecordDesc = rootView.findViewById(id);
      if (startRecordDesc == null) {
        break missingId;
      }

      id = R.id.stopRecordBtn;
      SquareTextView stopRecordBtn = rootView.findViewById(id);
      if (stopRecordBtn == null) {
        break missingId;
      }

      id = R.id.switchCameraImage;
      SquareImageView switchCameraImage = rootView.findViewById(id);
      if (switchCameraImage == null) {
        break missingId;
      }

      id = R.id.take_video_container;
      ConstraintLayout takeVideoContainer = rootView.findViewById(id);
      if (takeVideoContainer == null) {
        break missingId;
      }

      id = R.id.todayTv;
      TextView todayText = rootView.findViewById(id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.waterView;
      LinearLayout waterView = rootView.findViewById(id);
      if (waterView == null) {
        break missingId;
      }

      // The root is passed twice, as rootLayout and as rootContainer.
      return new ActivityStudyVideoCaptureBinding((ConstraintLayout) rootView, bgmImage,
          cameraSurfaceView, viewFinder, countDownTimeText, dragView, glRenderView, focusImage,
          recordTimeText, pauseDescText, prepareRecordGroup, rootContainer, roundViewCover,
          startImage, startRecordDesc, stopRecordBtn, switchCameraImage, takeVideoContainer,
          todayText, waterView);
    }
    // id names the first failed lookup. For example, with every view present except todayTv, id is
    // R.id.todayTv and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
