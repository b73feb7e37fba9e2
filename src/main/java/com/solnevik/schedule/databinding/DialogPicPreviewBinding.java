/*
 * Inflates R.layout.dialog_pic_preview and exposes its single TouchImageView through a public
 * field. bind throws naming tiv_view if that view is absent, and the root must be a
 * ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.views.TouchImageView;

public final class DialogPicPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always non-null on a constructed instance, since bind checks it before calling the
   * constructor.
   */
  @NonNull
  public final TouchImageView picImageView;

  private DialogPicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchImageView picImageView) {
    this.rootView = rootView;
    this.picImageView = picImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // With one lookup, a break here always means tiv_view was not found.
    missingId: {
      id = R.id.tiv_view;
      TouchImageView picImageView = rootView.findViewById(id);
      if (picImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogPicPreviewBinding((ConstraintLayout) rootView, picImageView);
    }
    // Gives a message ending in id/tiv_view, the only id this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
