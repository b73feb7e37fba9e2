/*
 * Wraps the dialog_room_goods_detail layout, whose root is a RelativeLayout, in a holder with ten
 * typed public fields: a background view, a spacer, two images, three text views, a
 * ConstraintLayout wrapper, an options RelativeLayout, and the root itself again as rootLayout.
 * inflate builds the view tree and passes it to bind. bind resolves nine child IDs in a fixed
 * order and stops at the first one that is absent. Every field is final and is set once in the
 * private constructor, so a holder always refers to the tree it was bound to.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogRoomGoodsDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It holds the same RelativeLayout as the public rootLayout
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsNameDescTv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final ImageView guideView;

  @NonNull
  public final ConstraintLayout layoutWrapper;

  @NonNull
  public final RelativeLayout optionContainer;

  @NonNull
  public final TextView payNumberTv;

  /**
   * Not looked up by ID: bind passes the root view itself, so rootLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DialogRoomGoodsDetailBinding(@NonNull RelativeLayout rootView, @NonNull View bg,
      @NonNull Space bottomSpace, @NonNull ImageView goodsImage, @NonNull TextView goodsNameDescTv,
      @NonNull TextView goodsNameTv, @NonNull ImageView guideView,
      @NonNull ConstraintLayout layoutWrapper, @NonNull RelativeLayout optionContainer,
      @NonNull TextView payNumberTv, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomSpace = bottomSpace;
    this.goodsImage = goodsImage;
    this.goodsNameDescTv = goodsNameDescTv;
    this.goodsNameTv = goodsNameTv;
    this.guideView = guideView;
    this.layoutWrapper = layoutWrapper;
    this.optionContainer = optionContainer;
    this.payNumberTv = payNumberTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent. The
    // parent only supplies layout params, and it must be non-null when attachToParent is true, or
    // addView fails.
    View root = inflater.inflate(R.layout.dialog_room_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomGoodsDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it holding the first missing view's ID
    // for the error message below.
    missingId: {
      id = R.id.bg;
      // Typed as plain View, so a widget of any class with this ID is accepted. The typed lookups
      // that follow throw ClassCastException if the view they find is of another class.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.goodsImage;
      ImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goodsNameDescTv;
      TextView goodsNameDescTv = rootView.findViewById(id);
      if (goodsNameDescTv == null) {
        break missingId;
      }

      id = R.id.goodsNameTv;
      TextView goodsNameTv = rootView.findViewById(id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.guideView;
      ImageView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.layoutWrapper;
      ConstraintLayout layoutWrapper = rootView.findViewById(id);
      if (layoutWrapper == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      RelativeLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.payNumberTv;
      TextView payNumberTv = rootView.findViewById(id);
      if (payNumberTv == null) {
        break missingId;
      }

      // The root is taken as it is, with no search, so this cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogRoomGoodsDetailBinding((RelativeLayout) rootView, bg, bottomSpace,
          goodsImage, goodsNameDescTv, goodsNameTv, guideView, layoutWrapper, optionContainer,
          payNumberTv, rootLayout);
    }
    // Example: with goodsImage absent, bg and bottomSpace are found and then the break leaves id
    // at R.id.goodsImage, so the message ends with its name in package:id/goodsImage form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
