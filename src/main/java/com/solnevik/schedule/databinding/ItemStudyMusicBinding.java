/*
 * Binds the item_study_music layout, whose root is a ConstraintLayout. inflate builds the tree and
 * passes its root to bind. bind looks up ivMusic, ivVipTag, pbBar and tvMusicName in that order.
 * It either returns a binding that holds all four with the root, or throws NullPointerException
 * naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemStudyMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * Must be a ProgressBar or a subclass under the id pb_bar, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final TextView tvMusicName;

  private ItemStudyMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMusic,
      @NonNull ImageView ivVipTag, @NonNull ProgressBar pbBar, @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.ivVipTag = ivVipTag;
    this.pbBar = pbBar;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no LayoutParams taken from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the returned view is the item root rather than the
    // parent. The manual attach that follows requires a non-null parent.
    View root = inflater.inflate(R.layout.item_study_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyMusicBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it pointing at the missing view. For example,
    // if only tv_music_name is absent, three lookups succeed and the fourth breaks with id set to
    // R.id.tv_music_name.
    missingId: {
      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = rootView.findViewById(id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = rootView.findViewById(id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = rootView.findViewById(id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as a
      // ClassCastException rather than as a missing-view error.
      return new ItemStudyMusicBinding((ConstraintLayout) rootView, ivMusic, ivVipTag, pbBar,
          tvMusicName);
    }
    // Converts the id that failed into its resource name and throws, so bind never returns a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
