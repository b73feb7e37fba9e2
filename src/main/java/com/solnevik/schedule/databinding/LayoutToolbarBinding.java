/*
 * Wraps the layout_toolbar view tree in an object whose final fields hold twelve of its children
 * plus the root, so callers reach them without repeated lookups. Either inflate overload builds
 * the tree, attaches it to a parent if asked, and passes it to bind. bind finds each child by id
 * in a fixed order and throws a NullPointerException naming the first id that is absent. Only when
 * all twelve are found does it call the private constructor. The root must be a ConstraintLayout:
 * bind casts it for both layout and rootView, so those two fields hold the same object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the one getRoot returns; bind fills it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView secondSureImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final TextView rightOptionText;

  @NonNull
  public final ImageView titleBgImage;

  @NonNull
  public final Space topStateBarHeight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleImage;

  /**
   * Declared as plain View, so any view class that carries the v_point id is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View pointView;

  @NonNull
  public final ImageView vipFlagImage;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView secondSureImage,
      @NonNull ImageView backImage, @NonNull ImageView sureImage, @NonNull ImageView thirdImage,
      @NonNull ImageView questionImage, @NonNull TextView rightOptionText,
      @NonNull ImageView titleBgImage, @NonNull Space topStateBarHeight,
      @NonNull TextView titleText, @NonNull ImageView titleImage, @NonNull View pointView,
      @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.secondSureImage = secondSureImage;
    this.backImage = backImage;
    this.sureImage = sureImage;
    this.thirdImage = thirdImage;
    this.questionImage = questionImage;
    this.rightOptionText = rightOptionText;
    this.titleBgImage = titleBgImage;
    this.topStateBarHeight = topStateBarHeight;
    this.titleText = titleText;
    this.titleImage = titleImage;
    this.pointView = pointView;
    this.vipFlagImage = vipFlagImage;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view the inflate overloads
   * produced when they were used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; the parent is still
    // given so layout params are built for it. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labelled block: any break skips the constructor call and falls to the throw below, with id
    // still holding the failed id. For example, if ivToolbarSure is absent, id equals
    // R.id.ivToolbarSure when the message is built.
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivSecondToolbarSure;
      // findViewById searches rootView itself as well as its descendants, so a match on the root's
      // own id would also satisfy a lookup.
      ImageView secondSureImage = rootView.findViewById(id);
      if (secondSureImage == null) {
        break missingId;
      }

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

      id = R.id.ivToolbarThird;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.questionImage;
      ImageView questionImage = rootView.findViewById(id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.right_option_tv;
      TextView rightOptionText = rootView.findViewById(id);
      if (rightOptionText == null) {
        break missingId;
      }

      id = R.id.titleBg;
      ImageView titleBgImage = rootView.findViewById(id);
      if (titleBgImage == null) {
        break missingId;
      }

      id = R.id.topStateBarHeight;
      Space topStateBarHeight = rootView.findViewById(id);
      if (topStateBarHeight == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.v_point;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.vipFlagToolBar;
      ImageView vipFlagImage = rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((ConstraintLayout) rootView, layout, secondSureImage,
          backImage, sureImage, thirdImage, questionImage, rightOptionText, titleBgImage,
          topStateBarHeight, titleText, titleImage, pointView, vipFlagImage);
    }
    // Turns the numeric id into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
