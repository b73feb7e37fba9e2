/*
 * Wraps the dialog_join_study layout with typed references to its background and title images,
 * bubble text and join text. The inflate overloads create the tree and pass it to bind, which
 * checks four children in order, throws on the first one absent, and otherwise returns an
 * immutable holder. Callers that already have the view tree call bind directly.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogJoinStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView joinStudyText;

  /**
   * Same object as root; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final ImageView titleImage;

  private DialogJoinStudyBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgImage,
      @NonNull TextView bubble, @NonNull TextView joinStudyText,
      @NonNull ConstraintLayout rootContent, @NonNull ImageView titleImage) {
    this.root = root;
    this.bgImage = bgImage;
    this.bubble = bubble;
    this.joinStudyText = joinStudyText;
    this.rootContent = rootContent;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogJoinStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root is returned and handed to bind.
    View root = inflater.inflate(R.layout.dialog_join_study, parent, false);
    // parent must not be null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinStudyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing child in the
    // order bg, bubble, joinStudyTv, titleImage.
    missingId: {
      // Here bg must be an ImageView, because the result is assigned to an ImageView variable.
      id = R.id.bg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bubble;
      TextView bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.joinStudyTv;
      TextView joinStudyText = rootView.findViewById(id);
      if (joinStudyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This happens only after
      // bg, bubble and joinStudyTv have been found.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new DialogJoinStudyBinding((ConstraintLayout) rootView, bgImage, bubble, joinStudyText,
          rootContent, titleImage);
    }
    // If bubble is missing, id is R.id.bubble, and its full resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
