/*
 * Resolves the share-sign-in dialog layout into a set of typed view references covering background
 * images, text fields, spacers, a RecyclerView, a custom icon view and the shared bottom include.
 * inflate builds the view tree from dialog_share_sign_in and passes it to bind. bind walks the
 * required IDs in a fixed order and either returns a fully populated instance or throws on the
 * first one it cannot find. The root doubles as rootLayout, and the bottom include gets its own
 * nested binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

public final class DialogShareSignInBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot. It is the same object that rootLayout points
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Backed by R.id.bg, so the field name differs from the ID that the error message would report.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView bottomDesc;

  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final TextView daysNumberTv;

  @NonNull
  public final SquareRoundImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final ImageView vipFlagImage;

  private DialogShareSignInBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView bgImage, @NonNull TextView bottomDesc,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull Space bottomSpace,
      @NonNull ImageView cameraImage, @NonNull TextView daysNumberTv,
      @NonNull SquareRoundImageView icon, @NonNull TextView name,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView timeTv, @NonNull ConstraintLayout topContent, @NonNull Space topSpace,
      @NonNull ImageView vipFlagImage) {
    this.rootView = rootView;
    this.background = background;
    this.bgImage = bgImage;
    this.bottomDesc = bottomDesc;
    this.bottomLayout = bottomLayout;
    this.bottomSpace = bottomSpace;
    this.cameraImage = cameraImage;
    this.daysNumberTv = daysNumberTv;
    this.icon = icon;
    this.name = name;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.timeTv = timeTv;
    this.topContent = topContent;
    this.topSpace = topSpace;
    this.vipFlagImage = vipFlagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while leaving the view detached.
    View root = inflater.inflate(R.layout.dialog_share_sign_in, parent, false);
    // This branch needs a non-null parent. It only runs when the caller passes true, and the
    // single-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSignInBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup, which lets the code after the block name the exact view
    // that was missing.
    int id;
    // Every null check breaks out of this block. Reaching its final statement means all sixteen
    // references were resolved.
    missingId: {
      // The lookup uses R.id.bg, but the result is stored as background.
      id = R.id.bg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = (ImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottomDesc;
      TextView bottomDesc = (TextView) rootView.findViewById(id);
      if (bottomDesc == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The include's root is handed straight to its own binding, which resolves that include's
      // children. This runs ahead of the remaining lookups in this method.
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cameraImage;
      ImageView cameraImage = (ImageView) rootView.findViewById(id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.daysNumberTv;
      TextView daysNumberTv = (TextView) rootView.findViewById(id);
      if (daysNumberTv == null) {
        break missingId;
      }

      id = R.id.icon;
      // The cast to the custom SquareRoundImageView class throws ClassCastException if the view
      // with this ID is of another type, instead of reaching the missing-ID path.
      SquareRoundImageView icon = (SquareRoundImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // No lookup is made here. The root is reused as rootLayout, which relies on the layout's top
      // element being a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      // The RecyclerView is returned as-is, with no adapter or layout manager attached. Callers
      // set those up.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topContent;
      ConstraintLayout topContent = (ConstraintLayout) rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.vipFlagImage;
      ImageView vipFlagImage = (ImageView) rootView.findViewById(id);
      if (vipFlagImage == null) {
        break missingId;
      }

      // Both rootView and rootLayout receive the same root object.
      return new DialogShareSignInBinding((ConstraintLayout) rootView, background, bgImage,
          bottomDesc, binding_bottomLayout, bottomSpace, cameraImage, daysNumberTv, icon, name,
          rootLayout, recyclerView, timeTv, topContent, topSpace, vipFlagImage);
    }
    // getResourceName turns the int into a name such as package:id/entry. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
