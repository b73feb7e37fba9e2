/*
 * Binds the children of the dialog_open_privacy_des_layout layout: a close image, a content
 * container, description and title texts, an image view and a confirm button. inflate builds the
 * view tree without attaching it, optionally adds it to parent, and passes it to bind. bind
 * resolves every child by id and throws a NullPointerException naming the first id it cannot find.
 * Because every lookup must succeed, every public field of a returned binding is non-null.
 * rootLayout and rootView refer to the same root object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogOpenPrivacyDesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descTv;

  /**
   * This field is a plain View filled from the id img, so its name differs from the layout id and
   * it exposes only View methods.
   */
  @NonNull
  public final View imgView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * The arguments are positional, and several share a type (two ConstraintLayouts, two TextViews).
   * Swapping two of them would still compile but would bind the wrong views.
   */
  private DialogOpenPrivacyDesLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView descTv, @NonNull View imgView, @NonNull ConstraintLayout rootView,
      @NonNull Button sureBtn, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.descTv = descTv;
    this.imgView = imgView;
    this.rootView = rootView;
    this.sureBtn = sureBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOpenPrivacyDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPrivacyDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false lets the root get layout params from parent without
    // being added before bind has run.
    View root = inflater.inflate(R.layout.dialog_open_privacy_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPrivacyDesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed. Only the first absent id is reported, even if several
    // are missing.
    missingId: {
      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.img;
      View imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // The root is cast before the sureBtn and titleTv lookups. A root of the wrong class
      // therefore fails with ClassCastException before those two ids are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sureBtn;
      Button sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogOpenPrivacyDesLayoutBinding((ConstraintLayout) rootView, closeImage,
          contentLayout, descTv, imgView, rootView_, sureBtn, titleTv);
    }
    // getResourceName turns the numeric id into its resource name, for example the name of
    // R.id.descTv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
