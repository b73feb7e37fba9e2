/*
 * Wraps the activity_study_video layout. bind finds two images, a RecyclerView and a toolbar view
 * by id, and wraps the toolbar view in its own LayoutFocusVideoTitleBinding, so that view's
 * children are reached through toolbarBinding. inflate loads the layout and delegates to bind, and
 * a missing view ends in an exception naming its resource.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ActivityStudyVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final RecyclerView list;

  /**
   * Holds a nested binding built from the view under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final LayoutFocusVideoTitleBinding toolbarBinding;

  private ActivityStudyVideoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView emptyImage, @NonNull ImageView videoImage, @NonNull RecyclerView list,
      @NonNull LayoutFocusVideoTitleBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.emptyImage = emptyImage;
    this.videoImage = videoImage;
    this.list = list;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStudyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as a plain View because only its presence is checked here; its children are looked
      // up by LayoutFocusVideoTitleBinding.bind.
      View toolbarBinding = rootView.findViewById(id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after the null check, so an absent toolbar is reported with its own id; any
      // checks on the toolbar's children happen inside that other bind.
      LayoutFocusVideoTitleBinding binding_toolbarBinding = LayoutFocusVideoTitleBinding.bind(toolbarBinding);

      return new ActivityStudyVideoBinding((ConstraintLayout) rootView, emptyImage, videoImage,
          list, binding_toolbarBinding);
    }
    // id names the first lookup that returned null. For example, it is R.id.rv_list when both
    // images exist but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
