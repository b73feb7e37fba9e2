/*
 * Wraps the layout_toolbar_for_web view tree in an object holding five of its children, each
 * looked up once by id. Either inflate overload produces the tree and passes it to bind. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The constructor is reached only when all five are found. No field other than rootView
 * refers to the root, which callers reach through getRoot.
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

public final class LayoutToolbarForWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ImageView rightOptionImage;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so whatever view class carries the v_fake_status id is accepted.
   */
  @NonNull
  public final View fakeStatusView;

  /**
   * Private, so every instance comes from bind with each child already checked for null.
   */
  private LayoutToolbarForWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView sureImage,
      @NonNull ImageView rightOptionImage, @NonNull TextView titleText,
      @NonNull View fakeStatusView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.sureImage = sureImage;
    this.rightOptionImage = rightOptionImage;
    this.titleText = titleText;
    this.fakeStatusView = fakeStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarForWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarForWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand instead of through the inflater, and addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_for_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarForWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves this block with id set to the failed lookup, skipping construction and
    // reaching the throw below.
    missingId: {
      id = R.id.ivToolbarBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivToolbarSure;
      ImageView sureImage = rootView.findViewById(id);
      if (sureImage == null) {
        break missingId;
      }

      id = R.id.right_option_img;
      ImageView rightOptionImage = rootView.findViewById(id);
      if (rightOptionImage == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_fake_status;
      View fakeStatusView = rootView.findViewById(id);
      if (fakeStatusView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup succeeds. A missing child is
      // therefore reported even when the root has another type, and a wrong root type then fails
      // here with ClassCastException.
      return new LayoutToolbarForWebBinding((ConstraintLayout) rootView, backImage, sureImage,
          rightOptionImage, titleText, fakeStatusView);
    }
    // The resource name of the failed id makes the message identify which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
