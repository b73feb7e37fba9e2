/*
 * Gives typed access to the back image, the title text and the root of the focus video title
 * layout. inflate builds the tree and calls bind, which finds each child by ID and fails on the
 * first one missing. contentLayout is the root cast, the same object getRoot returns.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class LayoutFocusVideoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MediumBoldTextView titleText;

  private LayoutFocusVideoTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ConstraintLayout contentLayout,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens on the next line when
    // attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_focus_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusVideoTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break the message below names exactly the
    // view that was not found. For example, it names title_tv when the back image exists but the
    // title text does not.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutFocusVideoTitleBinding((ConstraintLayout) rootView, backImage, contentLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
