/*
 * Binds the storage description pop-up layout, whose root must be a ConstraintLayout. inflate
 * creates the tree and hands its root to bind, which looks up bottomSpace, tv_des, tv_title and
 * v_bg in that order and throws on the first missing one. The root is kept privately for getRoot
 * and also exposed as constraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutPopStorageDescViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vBg;

  private LayoutPopStorageDescViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView tvDes, @NonNull MediumBoldTextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.constraintLayout = constraintLayout;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopStorageDescViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopStorageDescViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pop_storage_desc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopStorageDescViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSpace;
      // bottomSpace is typed as the androidx legacy Space, so a view with this id of another class
      // fails the assignment with a ClassCastException.
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      // No lookup is needed for constraintLayout because it is the root itself. The cast also
      // fixes the root type, so a root of another class fails here before the remaining lookups
      // run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      return new LayoutPopStorageDescViewBinding((ConstraintLayout) rootView, bottomSpace,
          constraintLayout, tvDes, tvTitle, vBg);
    }
    // This is reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
