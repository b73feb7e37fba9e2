/*
 * Binds the studying music list dialog: a content view, a guideline view, a close image, a
 * RecyclerView for the music list, and the root again under a second name. The inflate overloads
 * build the tree and call bind. bind looks up the four children by id in order and throws a
 * NullPointerException naming the first absent one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogStudyingMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogContentView;

  /**
   * The same object as the root returned by getRoot. It is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View guidelineView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView musicList;

  private DialogStudyingMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogContentView, @NonNull ConstraintLayout containerLayout,
      @NonNull View guidelineView, @NonNull ImageView closeImage,
      @NonNull RecyclerView musicList) {
    this.rootView = rootView;
    this.dialogContentView = dialogContentView;
    this.containerLayout = containerLayout;
    this.guidelineView = guidelineView;
    this.closeImage = closeImage;
    this.musicList = musicList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyingMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyingMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_studying_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyingMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_content;
      View dialogContentView = rootView.findViewById(id);
      if (dialogContentView == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it cannot trigger the missing-id path, and id
      // keeps dialog_content's value until the next lookup.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      View guidelineView = rootView.findViewById(id);
      if (guidelineView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // Only the RecyclerView is bound here. A RecyclerView shows no items until a layout manager
      // and an adapter are set on it.
      id = R.id.rv_music_list;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      return new DialogStudyingMusicListBinding((ConstraintLayout) rootView, dialogContentView,
          containerLayout, guidelineView, closeImage, musicList);
    }
    // Resolves the id that came back null to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
