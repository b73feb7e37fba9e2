/*
 * Wraps the item_sleeping_bgm layout, exposing its background view, cover image, name text,
 * progress bar and a flag image, plus the root itself under a second field. inflate creates the
 * tree and calls bind. bind resolves the children by ID and returns a binding only when every one
 * is found; otherwise it throws with the name of the first absent ID.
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

public final class ItemSleepingBgmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar pbBar;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootClView;

  @NonNull
  public final ImageView vipFlagImage;

  private ItemSleepingBgmBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView coverImg, @NonNull TextView nameTv, @NonNull ProgressBar pbBar,
      @NonNull ConstraintLayout rootClView, @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.coverImg = coverImg;
    this.nameTv = nameTv;
    this.pbBar = pbBar;
    this.rootClView = rootClView;
    this.vipFlagImage = vipFlagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepingBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepingBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sleeping_bgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepingBgmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = rootView.findViewById(id);
      if (pbBar == null) {
        break missingId;
      }

      // rootClView is taken from the root by a cast, not by a lookup, so it can never trigger the
      // missing-view branch. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootClView = (ConstraintLayout) rootView;

      id = R.id.vipFlagImage;
      ImageView vipFlagImage = rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed twice, once as the root and once as rootClView.
      return new ItemSleepingBgmBinding((ConstraintLayout) rootView, bgView, coverImg, nameTv,
          pbBar, rootClView, vipFlagImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
