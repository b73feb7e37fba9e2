/*
 * Gives typed access to a challenge-failure dialog: a text board, a continue image, a close image,
 * a content container and a title image, plus the root under a second name. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and then call bind.
 * bind checks the children in a fixed order and builds the binding only when every one is present.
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

public final class DialogAbsoluteChallengeFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boardContent;

  @NonNull
  public final ImageView challengeContinueImg;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The same object as rootView; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView titleFlag;

  /**
   * Private; instances come only from bind, with every view already known to be non-null.
   */
  private DialogAbsoluteChallengeFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boardContent, @NonNull ImageView challengeContinueImg,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout root, @NonNull ImageView titleFlag) {
    this.rootView = rootView;
    this.boardContent = boardContent;
    this.challengeContinueImg = challengeContinueImg;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.root = root;
    this.titleFlag = titleFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAbsoluteChallengeFailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAbsoluteChallengeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately rather than by the inflater, so the inflated root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_absolute_challenge_fail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAbsoluteChallengeFailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.boardContent;
      TextView boardContent = rootView.findViewById(id);
      if (boardContent == null) {
        break missingId;
      }

      id = R.id.challengeContinueImg;
      ImageView challengeContinueImg = rootView.findViewById(id);
      if (challengeContinueImg == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast comes before the titleFlag lookup. If the root is a FrameLayout and titleFlag is
      // missing, the caller sees ClassCastException, not the missing-id message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleFlag;
      ImageView titleFlag = rootView.findViewById(id);
      if (titleFlag == null) {
        break missingId;
      }

      return new DialogAbsoluteChallengeFailBinding((ConstraintLayout) rootView, boardContent,
          challengeContinueImg, closeIv, contentLayout, root, titleFlag);
    }
    // getResourceName turns the failing id into its package:type/name form for the message. For
    // example, if boardContent is absent, no other lookup runs and that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
