/*
 * Binds the study room board dialog to typed references for its board text, close image, title
 * flag image and content layout. It also holds the root under a second name. The inflate overloads
 * build the tree and call bind. bind resolves the four looked-up children in order and throws a
 * NullPointerException naming the first missing id.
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

public final class DialogStudyRoomBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boardContentText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The same object as the root returned by getRoot. bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView titleFlagImage;

  private DialogStudyRoomBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boardContentText, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView titleFlagImage) {
    this.rootView = rootView;
    this.boardContentText = boardContentText;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.titleFlagImage = titleFlagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyRoomBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyRoomBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_study_room_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyRoomBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boardContent;
      TextView boardContentText = rootView.findViewById(id);
      if (boardContentText == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this step cannot fail with a missing id, and
      // id still holds contentLayout's id. The cast requires the root to be a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.titleFlag;
      ImageView titleFlagImage = rootView.findViewById(id);
      if (titleFlagImage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new DialogStudyRoomBoardBinding((ConstraintLayout) rootView, boardContentText,
          closeImage, contentLayout, containerLayout, titleFlagImage);
    }
    // Turns the last id tried, the one that came back null, into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
