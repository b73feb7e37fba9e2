/*
 * Binds layout_note_edit_guide2, a ConstraintLayout root that must hold an ImageView with id
 * iv_top_guide. Each inflate path ends in bind, which finds the image, casts the root and returns
 * the binding. If the image is absent, bind throws a NullPointerException that names the missing
 * id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutNoteEditGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView topGuideImage;

  private LayoutNoteEditGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topGuideImage) {
    this.rootView = rootView;
    this.topGuideImage = topGuideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteEditGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteEditGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root for bind. Attaching happens
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_note_edit_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteEditGuide2Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_top_guide;
      // A missing iv_top_guide makes the break jump past the return, leaving id set for the error
      // message.
      ImageView topGuideImage = rootView.findViewById(id);
      if (topGuideImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutNoteEditGuide2Binding((ConstraintLayout) rootView, topGuideImage);
    }
    // Only reachable through break. id still holds R.id.iv_top_guide, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
