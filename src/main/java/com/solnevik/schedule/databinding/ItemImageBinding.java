/*
 * Wraps an item_image layout whose root is itself an ImageView. bind therefore performs no id
 * lookup and stores the same view as both root and imageView.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView imageView;

  private ItemImageBinding(@NonNull ImageView root, @NonNull ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView; this is the only null
    // check here.
    Objects.requireNonNull(rootView, "rootView");

    // Any root that is not an ImageView throws ClassCastException at this cast.
    ImageView imageView = (ImageView) rootView;

    return new ItemImageBinding((ImageView) rootView, imageView);
  }
}
