/*
 * Binds layout_note_list_guide2, a FrameLayout root that must hold an ImageView with id iv_bottom.
 * The inflate overloads inflate the layout, optionally attach it, and hand it to bind. bind
 * returns the binding or throws a NullPointerException carrying the missing id's resource name.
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

public final class LayoutNoteListGuide2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  private LayoutNoteListGuide2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomImage) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteListGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteListGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root instead of the parent while still applying the
    // parent's layout params. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_note_list_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteListGuide2Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      // A null here skips the return and goes straight to the throw.
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutNoteListGuide2Binding((FrameLayout) rootView, bottomImage);
    }
    // Only reachable by break. The id set just before the failed lookup gives the message its
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
