/*
 * Binds layout_copy, whose root is a FrameLayout holding a LinearLayout, two TextViews and an
 * ImageView. Unlike the parent-rooted bindings, inflate creates a detached root and attaches it
 * only on request. bind casts the given view to FrameLayout, stops its lookups at the first
 * missing id, and throws with that id's resource name.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutCopyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ImageView triangle;

  private LayoutCopyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView leftTv, @NonNull TextView rightTv,
      @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout parameters here. The root is added below only when
    // attachToParent is true, and then parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids are snake_case while the fields are camelCase, and a failure message uses
      // the resource name, not the field name.
      id = R.id.container_layout;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that holds all four ids but is
      // not a FrameLayout fails here with ClassCastException, not with the missing-view message.
      return new LayoutCopyBinding((FrameLayout) rootView, containerLayout, leftTv, rightTv,
          triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
