/*
 * Binds layout_note_list_guide1, whose ConstraintLayout root must contain an ImageView with id
 * iv_top_guide. Both inflate overloads route the inflated root into bind. bind returns a binding
 * holding the root and that image, or throws a NullPointerException with the id's resource name
 * when the image is not found.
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

public final class LayoutNoteListGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView topGuideImage;

  private LayoutNoteListGuide1Binding(@NonNull ConstraintLayout rootView,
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
  public static LayoutNoteListGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteListGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate against the parent without attaching, so the returned view is the new root and
    // carries the parent's layout params. Attach afterwards only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_note_list_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteListGuide1Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_top_guide;
      // findViewById covers the root and its descendants. A null breaks to the error path below.
      ImageView topGuideImage = rootView.findViewById(id);
      if (topGuideImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNoteListGuide1Binding((ConstraintLayout) rootView, topGuideImage);
    }
    // Control arrives here only through break, with id set to R.id.iv_top_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
