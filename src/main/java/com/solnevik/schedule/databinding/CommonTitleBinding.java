/*
 * Binds the back button, more button and two text views of the common_title layout. Both inflate
 * overloads end in bind, which resolves the ids in order and either returns the populated binding
 * or throws naming the first absent view.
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

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView moreImage;

  /**
   * Filled by casting the root rather than by id, so it is identical to the object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MediumBoldTextView titleTv;

  @NonNull
  public final MediumBoldTextView tvRightText;

  private CommonTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView moreImage, @NonNull ConstraintLayout layout,
      @NonNull MediumBoldTextView titleTv, @NonNull MediumBoldTextView tvRightText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.layout = layout;
    this.titleTv = titleTv;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so attaching is done only by the explicit addView below; a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      // The root cast comes after back_image and more_image are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      MediumBoldTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      MediumBoldTextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      return new CommonTitleBinding((ConstraintLayout) rootView, backImage, moreImage, layout,
          titleTv, tvRightText);
    }
    // Resolves the failing id to a name of the form package:id/entry; with more_image and
    // tv_right_text both absent, more_image is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
