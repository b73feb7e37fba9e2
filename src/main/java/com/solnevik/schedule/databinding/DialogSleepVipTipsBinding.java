/*
 * Binds the dialog_sleep_vip_tips layout, exposing its content container and its one button as
 * final fields. inflate builds the tree and delegates to bind. bind finds both children by id,
 * reuses the root as rootLayout, and throws an exception naming the first id that is absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSleepVipTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button goVipImg;

  @NonNull
  public final ConstraintLayout rootLayout;

  private DialogSleepVipTipsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull Button goVipImg,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.goVipImg = goVipImg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSleepVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSleepVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. addView runs only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_sleep_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepVipTipsBinding bind(@NonNull View rootView) {
    int id;
    // If contentLayout is missing, goVipImg is never looked up and the error names contentLayout,
    // because id was set just before the failing lookup.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.goVipImg;
      Button goVipImg = rootView.findViewById(id);
      if (goVipImg == null) {
        break missingId;
      }

      // Same object as getRoot(), so the layout's root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DialogSleepVipTipsBinding((ConstraintLayout) rootView, contentLayout, goVipImg,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
