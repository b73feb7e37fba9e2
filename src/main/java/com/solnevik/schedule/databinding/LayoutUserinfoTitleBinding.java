/*
 * Wraps the layout_userinfo_title view tree, holding three image children, a MediumBoldTextView,
 * and the root under the field layout. inflate builds the tree, optionally attaches it, and calls
 * bind. bind finds back_image, iv_head_img, more_image and tv_name in that order and throws a
 * NullPointerException naming the first one absent. When every lookup succeeds, it constructs the
 * binding. layout and rootView both hold the root cast to ConstraintLayout, so they are one
 * object.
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

public final class LayoutUserinfoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView moreImage;

  /**
   * Same object as rootView; it comes from a cast, not a lookup, so it is never reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MediumBoldTextView nameText;

  /**
   * Private, so instances come only from bind after each looked-up child proved non-null.
   */
  private LayoutUserinfoTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView headImage, @NonNull ImageView moreImage,
      @NonNull ConstraintLayout layout, @NonNull MediumBoldTextView nameText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.headImage = headImage;
    this.moreImage = moreImage;
    this.layout = layout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserinfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserinfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; attaching is done by addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_userinfo_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserinfoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break exits with id naming the failed lookup and skips construction.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      // The cast sits between lookups: a non-ConstraintLayout root throws ClassCastException after
      // the three images were found, before tv_name is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      // The assignment casts to MediumBoldTextView, so a view of another class under tv_name fails
      // with ClassCastException rather than the missing-view exception.
      MediumBoldTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new LayoutUserinfoTitleBinding((ConstraintLayout) rootView, backImage, headImage,
          moreImage, layout, nameText);
    }
    // Names the failed id by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
