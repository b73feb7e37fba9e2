/*
 * Binds the dialog_end_sleep_aheade layout to typed fields for two buttons, a close icon, a title
 * image and a content container. inflate produces the root, and bind resolves five child ids in a
 * fixed order, throwing with the first missing id's resource name if any is absent. rootView2 is
 * the root itself cast to ConstraintLayout, so getRoot and rootView2 refer to one instance.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogEndSleepAheadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button endAheadBtn;

  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final ImageView titleImg;

  /**
   * Private; only bind calls it, passing the root both first and as rootView2.
   */
  private DialogEndSleepAheadeBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelBtn,
      @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout,
      @NonNull Button endAheadBtn, @NonNull ConstraintLayout rootView2,
      @NonNull ImageView titleImg) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.endAheadBtn = endAheadBtn;
    this.rootView2 = rootView2;
    this.titleImg = titleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndSleepAheadeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndSleepAheadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.dialog_end_sleep_aheade, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndSleepAheadeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up; e.g. if only endAheadBtn is missing, three lookups
    // pass, id is R.id.endAheadBtn when the null check breaks out.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.endAheadBtn;
      Button endAheadBtn = rootView.findViewById(id);
      if (endAheadBtn == null) {
        break missingId;
      }

      // No lookup and no id assignment; if the root is another layout type the cast throws
      // ClassCastException before titleImg is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.titleImg;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      return new DialogEndSleepAheadeBinding((ConstraintLayout) rootView, cancelBtn, closeImg,
          contentLayout, endAheadBtn, rootView2, titleImg);
    }
    // Resolves the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
