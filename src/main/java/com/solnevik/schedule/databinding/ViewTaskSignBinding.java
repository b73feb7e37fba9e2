/*
 * Binds the task sign layout, inflated from R.layout.view_task_sign with a FrameLayout root, to
 * typed references for its RecyclerView and rule image. Both inflate overloads end in bind, which
 * looks up the two children by id and builds the instance only if both exist.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ViewTaskSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final ImageView taskRuleImage;

  private ViewTaskSignBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvSign,
      @NonNull ImageView taskRuleImage) {
    this.rootView = rootView;
    this.rvSign = rvSign;
    this.taskRuleImage = taskRuleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself, so the binding's root is the
    // inflated FrameLayout, not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_task_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskSignBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // rv_sign is searched before taskRuleImage, so if both are absent only rv_sign is named in the
    // thrown message.
    missingId: {
      id = R.id.rv_sign;
      RecyclerView rvSign = (RecyclerView) rootView.findViewById(id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.taskRuleImage;
      ImageView taskRuleImage = (ImageView) rootView.findViewById(id);
      if (taskRuleImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException once both children
      // were found.
      return new ViewTaskSignBinding((FrameLayout) rootView, rvSign, taskRuleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
