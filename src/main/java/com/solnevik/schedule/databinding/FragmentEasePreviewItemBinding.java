/*
 * Holds typed references to the views of the fragment_ease_preview_item layout: a FrameLayout root
 * with a PhotoView, a LargeImageView, an ImageView, a plain View and a VideoView. Both inflate
 * overloads end in bind. bind looks up each view by id in field order and either returns a binding
 * with every field set or throws, naming the first id it could not find. The fields are final and
 * set once in the private constructor, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.shizhefei.view.largeimage.LargeImageView;
import com.solnevik.schedule.R;
import com.zhihu.matisse.mediaplayer.VideoView;

public final class FragmentEasePreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final LargeImageView largeImageView;

  @NonNull
  public final ImageView videoPlayButton;

  @NonNull
  public final View videoPreview;

  @NonNull
  public final VideoView zhihuPreviewVideoview;

  private FragmentEasePreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imageView, @NonNull LargeImageView largeImageView,
      @NonNull ImageView videoPlayButton, @NonNull View videoPreview,
      @NonNull VideoView zhihuPreviewVideoview) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.largeImageView = largeImageView;
    this.videoPlayButton = videoPlayButton;
    this.videoPreview = videoPreview;
    this.zhihuPreviewVideoview = zhihuPreviewVideoview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEasePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater has no container to build layout params for, so the
    // root's layout_* attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent,
    // while a non-null parent still shapes the root's layout params. If attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ease_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEasePreviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.image_view;
      PhotoView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_large;
      LargeImageView largeImageView = rootView.findViewById(id);
      if (largeImageView == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ImageView videoPlayButton = rootView.findViewById(id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // The field and id names differ here: videoPreview is found under R.id.view_video_click,
      // unlike the other four fields, whose ids follow their names.
      id = R.id.view_video_click;
      View videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.zhihu_preview_videoview;
      VideoView zhihuPreviewVideoview = rootView.findViewById(id);
      if (zhihuPreviewVideoview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout. This happens only
      // after all five lookups have succeeded.
      return new FragmentEasePreviewItemBinding((FrameLayout) rootView, imageView, largeImageView,
          videoPlayButton, videoPreview, zhihuPreviewVideoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
