/*
 * Binds layout_note_edit_guidw3, a FrameLayout root holding a required ImageView with id
 * iv_bottom. Both inflate overloads feed bind, which finds the image and then builds the binding.
 * The binding stores the root twice, as rootView and as rootFrame, so getRoot and rootFrame refer
 * to the same object.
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

import com.solnevik.schedule.R;

public final class LayoutNoteEditGuidw3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final FrameLayout rootFrame;

  private LayoutNoteEditGuidw3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomImage, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteEditGuidw3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteEditGuidw3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching keeps the parent's layout params and returns the new
    // root. Only a true attachToParent adds it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_note_edit_guidw3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteEditGuidw3Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      // When iv_bottom is not under the root, control breaks to the throw and the binding is never
      // built.
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      // rootFrame is the root itself, not a child found by id, so there is no lookup that can fail
      // here.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LayoutNoteEditGuidw3Binding((FrameLayout) rootView, bottomImage, rootFrame);
    }
    // Reached only on a failed lookup. The message holds the full resource name of the id last
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
