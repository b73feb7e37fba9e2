/*
 * Binds the music list item: a SquareRoundImageView cover, two ConstraintLayout Groups, a mute
 * ImageView, a name TextView and a ProgressBar under a ConstraintLayout root. bind looks up the
 * six children one after another, and the first missing one aborts binding with its resource name
 * in the message. The inflate overloads create the tree and always finish in bind, so every field
 * is non-null once an instance exists.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareRoundImageView coverImage;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references, so a caller can show
   * or hide a whole set of views through this one field.
   */
  @NonNull
  public final Group musicGroup;

  @NonNull
  public final Group muteGroup;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar pbBar;

  private ItemMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareRoundImageView coverImage, @NonNull Group musicGroup,
      @NonNull Group muteGroup, @NonNull ImageView muteImage, @NonNull TextView nameTv,
      @NonNull ProgressBar pbBar) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.musicGroup = musicGroup;
    this.muteGroup = muteGroup;
    this.muteImage = muteImage;
    this.nameTv = nameTv;
    this.pbBar = pbBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without being attached, then added by addView only if attachToParent is
    // set. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order here decides which id is reported when several children are missing: the
    // earliest one in this sequence.
    missingId: {
      id = R.id.coverImage;
      SquareRoundImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.musicGroup;
      Group musicGroup = rootView.findViewById(id);
      if (musicGroup == null) {
        break missingId;
      }

      id = R.id.muteGroup;
      Group muteGroup = rootView.findViewById(id);
      if (muteGroup == null) {
        break missingId;
      }

      id = R.id.muteImage;
      ImageView muteImage = rootView.findViewById(id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The layout id is pb_bar, but the field is named pbBar.
      id = R.id.pb_bar;
      ProgressBar pbBar = rootView.findViewById(id);
      if (pbBar == null) {
        break missingId;
      }

      // The root cast has no check, so a root of another class throws ClassCastException here.
      return new ItemMusicBinding((ConstraintLayout) rootView, coverImage, musicGroup, muteGroup,
          muteImage, nameTv, pbBar);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName gives
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
