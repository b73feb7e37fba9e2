/*
 * Binds the views of the dialog_other_study_pie layout: spacers, background views, close, cover
 * and header images, an SVGAImageView named loading, a FrameLayout named pieContainer, a remove
 * button and two text views. The inflate overloads create the tree and hand it to bind. bind walks
 * the required ids one by one, keeps each found view in a local, and then passes them all to the
 * private constructor. If any id is absent, bind stops at that id and throws a
 * NullPointerException that carries its resource name. getRoot and the public rootView field
 * return the same ConstraintLayout.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class DialogOtherStudyPieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View centerBg;

  @NonNull
  public final Space centerBottomSpace;

  @NonNull
  public final Space centerTopSpace;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View dialogBg;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  /**
   * Declared as SVGAImageView, so the view with id loading in the layout must be that class or a
   * subclass. Otherwise the generic findViewById result fails with ClassCastException when it is
   * assigned.
   */
  @NonNull
  public final SVGAImageView loading;

  /**
   * Typed as a FrameLayout, so callers can add child views to it directly.
   */
  @NonNull
  public final FrameLayout pieContainer;

  @NonNull
  public final Button removeBtn;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Space topSpace;

  /**
   * The parameters are positional, and many share a type: four Spaces, three ImageViews, two
   * Views, two ConstraintLayouts and two TextViews. Arguments given out of order would compile and
   * silently swap views.
   */
  private DialogOtherStudyPieBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Space bottomSpace, @NonNull View centerBg, @NonNull Space centerBottomSpace,
      @NonNull Space centerTopSpace, @NonNull ImageView closeIv, @NonNull ImageView coverImage,
      @NonNull View dialogBg, @NonNull ConstraintLayout dialogContent,
      @NonNull ConstraintLayout rootView, @NonNull ImageView headerImage,
      @NonNull SVGAImageView loading, @NonNull FrameLayout pieContainer, @NonNull Button removeBtn,
      @NonNull TextView signTv, @NonNull TextView titleTv, @NonNull Space topSpace) {
    this.rootLayout = rootLayout;
    this.bottomSpace = bottomSpace;
    this.centerBg = centerBg;
    this.centerBottomSpace = centerBottomSpace;
    this.centerTopSpace = centerTopSpace;
    this.closeIv = closeIv;
    this.coverImage = coverImage;
    this.dialogBg = dialogBg;
    this.dialogContent = dialogContent;
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.loading = loading;
    this.pieContainer = pieContainer;
    this.removeBtn = removeBtn;
    this.signTv = signTv;
    this.titleTv = titleTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOtherStudyPieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherStudyPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so a null parent is allowed here when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.dialog_other_study_pie, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherStudyPieBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so after a break it names exactly the view
    // that was not found.
    missingId: {
      id = R.id.bottomSpace;
      // Each findViewById result is inferred as the declared local type. A view that exists under
      // this id but has a different class throws ClassCastException, not the missing-view
      // exception.
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.centerBg;
      View centerBg = rootView.findViewById(id);
      if (centerBg == null) {
        break missingId;
      }

      id = R.id.centerBottomSpace;
      Space centerBottomSpace = rootView.findViewById(id);
      if (centerBottomSpace == null) {
        break missingId;
      }

      id = R.id.centerTopSpace;
      Space centerTopSpace = rootView.findViewById(id);
      if (centerTopSpace == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      View dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      ConstraintLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // The cast sits between the dialogContent and headerImage lookups. A root that is not a
      // ConstraintLayout therefore fails before headerImage and the later ids are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.loading;
      SVGAImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pieContainer;
      FrameLayout pieContainer = rootView.findViewById(id);
      if (pieContainer == null) {
        break missingId;
      }

      id = R.id.removeBtn;
      Button removeBtn = rootView.findViewById(id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = rootView.findViewById(id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is passed once as rootLayout and again through rootView_, so both fields hold the
      // identical object.
      return new DialogOtherStudyPieBinding((ConstraintLayout) rootView, bottomSpace, centerBg,
          centerBottomSpace, centerTopSpace, closeIv, coverImage, dialogBg, dialogContent, rootView_,
          headerImage, loading, pieContainer, removeBtn, signTv, titleTv, topSpace);
    }
    // If no resource name exists for id, getResourceName throws Resources.NotFoundException
    // instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
