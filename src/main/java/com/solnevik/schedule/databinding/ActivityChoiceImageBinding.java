/*
 * Binds the activity_choice_image layout, whose ConstraintLayout root holds a RecyclerView and an
 * SToolbar. Either inflate overload builds the tree and hands it to bind, which checks both
 * children before it calls the private constructor.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar;

public final class ActivityChoiceImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up an id, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final SToolbar toolbar;

  private ActivityChoiceImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView imageList,
      @NonNull SToolbar toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageList = imageList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the missing-view checks are reached.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The list is bound from R.id.rvImages, so the field name and the id differ.
      id = R.id.rvImages;
      RecyclerView imageList = (RecyclerView) rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar toolbar = (SToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChoiceImageBinding((ConstraintLayout) rootView, layout, imageList,
          toolbar);
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
