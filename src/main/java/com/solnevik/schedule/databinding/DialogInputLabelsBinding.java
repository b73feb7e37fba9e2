/*
 * Wraps the dialog_input_labels layout so callers reach its clear image, confirm image, text field
 * and content area as typed fields instead of repeated lookups. Either inflate overload builds the
 * view tree and passes it to bind, which resolves each child once and fills the final fields;
 * callers that already hold the tree call bind directly. After construction the object holds no
 * other state.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogInputLabelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etContent;

  /**
   * Holds the same object as root, because bind fills both from the one root view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView sureImage;

  private DialogInputLabelsBinding(@NonNull FrameLayout root, @NonNull ImageView clearImage,
      @NonNull ConstraintLayout content, @NonNull EditText etContent,
      @NonNull FrameLayout rootFrame, @NonNull ImageView sureImage) {
    this.root = root;
    this.clearImage = clearImage;
    this.content = content;
    this.etContent = etContent;
    this.rootFrame = rootFrame;
    this.sureImage = sureImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInputLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's own root rather
    // than the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_input_labels, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputLabelsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so breaking out leaves id naming the first child
    // not found, in the order clearImage, content, etContent, sureImage.
    missingId: {
      id = R.id.clearImage;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. A missing clearImage, content
      // or etContent is reported before this cast runs.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.sureImage;
      ImageView sureImage = rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      return new DialogInputLabelsBinding((FrameLayout) rootView, clearImage, content, etContent,
          rootFrame, sureImage);
    }
    // The id is turned into its full resource name for the message. For example, if only sureImage
    // is absent, id still equals R.id.sureImage here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
