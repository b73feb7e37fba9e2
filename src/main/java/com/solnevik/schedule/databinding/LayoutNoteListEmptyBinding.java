/*
 * Binds layout_note_list_empty, a ConstraintLayout root with three required children: container,
 * contentTv and image. bind looks them up in that fixed order and stops at the first miss. The id
 * variable then still holds that id, so the thrown message names exactly the view that was absent.
 * rootLayout is the root cast again, so it and getRoot return the same view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutNoteListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout rootLayout;

  private LayoutNoteListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView contentText, @NonNull ImageView image,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.container = container;
    this.contentText = contentText;
    this.image = image;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root and lets the parent set its layout
    // params. Adding to parent is then explicit and fails if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.layout_note_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteListEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so on a break id always names the failed view.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // For example, if container and contentTv are found but image is not, id is R.id.image when
      // control breaks and the message names image.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this step cannot break the block.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutNoteListEmptyBinding((ConstraintLayout) rootView, container, contentText,
          image, rootLayout);
    }
    // Only reached via break. getResourceName resolves the remembered id to its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
