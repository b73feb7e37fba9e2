/*
 * Wraps the item_sleeping_none_bgm layout with typed references to a background view, a cover
 * image and a name text, plus the root again as rootClView. inflate creates the tree and calls
 * bind. bind returns a binding only after all three lookups succeed and otherwise throws, naming
 * the missing ID.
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

public final class ItemSleepingNoneBgmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView nameTv;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootClView;

  private ItemSleepingNoneBgmBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView coverImg, @NonNull TextView nameTv,
      @NonNull ConstraintLayout rootClView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.coverImg = coverImg;
    this.nameTv = nameTv;
    this.rootClView = rootClView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepingNoneBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepingNoneBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_sleeping_none_bgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepingNoneBgmBinding bind(@NonNull View rootView) {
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

      // Obtained by casting the root, so unlike the three children it needs no lookup and cannot
      // lead to the exception below. A root that isn't a ConstraintLayout throws
      // ClassCastException here instead.
      ConstraintLayout rootClView = (ConstraintLayout) rootView;

      // The root is passed both as the binding's root and as rootClView, so both fields hold one
      // object.
      return new ItemSleepingNoneBgmBinding((ConstraintLayout) rootView, bgView, coverImg, nameTv,
          rootClView);
    }
    // Reached only through a break; id then holds the first of bgView, coverImg and nameTv whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
