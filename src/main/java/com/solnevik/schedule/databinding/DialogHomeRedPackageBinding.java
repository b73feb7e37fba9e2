/*
 * Gives typed access to the views of the dialog_home_red_package layout, whose root is a
 * ConstraintLayout. Both inflate overloads lead to bind, which checks seven child IDs in a fixed
 * order and throws a NullPointerException naming the first one that is missing. Once bind
 * succeeds, the private constructor stores each found view in a final field, and callers work with
 * those fields and getRoot. advertiseImage is typed as the SVGA player's SVGAImageView, so the
 * layout must hold that exact class or a subclass at that ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnevik.schedule.R;

public final class DialogHomeRedPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView advertiseImage;

  /**
   * Plain TextView; bind only finds it and does not set any text.
   */
  @NonNull
  public final TextView countDownTv;

  /**
   * A ConstraintLayout Group is a helper that sets visibility for the views it references; bind
   * only finds it by ID.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View redPackageClickArea;

  @NonNull
  public final TextView titleFlag;

  /**
   * Parameter order differs from the field order: redPackageClickArea comes before layoutRoot. The
   * call in bind must keep the same order, and because both are typed View or ConstraintLayout, a
   * swap could still compile.
   */
  private DialogHomeRedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView advertiseImage, @NonNull TextView countDownTv,
      @NonNull Group discountGroup, @NonNull TextView discountTv, @NonNull ImageView ivClose,
      @NonNull View redPackageClickArea, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView titleFlag) {
    this.rootView = rootView;
    this.advertiseImage = advertiseImage;
    this.countDownTv = countDownTv;
    this.discountGroup = discountGroup;
    this.discountTv = discountTv;
    this.ivClose = ivClose;
    this.redPackageClickArea = redPackageClickArea;
    this.layoutRoot = layoutRoot;
    this.titleFlag = titleFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand when asked, so attachToParent true
    // with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_home_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRedPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first failure. If advertiseImage and
      // titleFlag are both absent, only advertiseImage is reported.
      id = R.id.advertiseImage;
      SVGAImageView advertiseImage = (SVGAImageView) rootView.findViewById(id);
      if (advertiseImage == null) {
        break missingId;
      }

      id = R.id.countDownTv;
      TextView countDownTv = (TextView) rootView.findViewById(id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.discountGroup;
      Group discountGroup = (Group) rootView.findViewById(id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.discountTv;
      TextView discountTv = (TextView) rootView.findViewById(id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.redPackageClickArea;
      View redPackageClickArea = rootView.findViewById(id);
      if (redPackageClickArea == null) {
        break missingId;
      }

      // Not a lookup; id still holds R.id.redPackageClickArea here, but no break can happen at
      // this step.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.titleFlag;
      TextView titleFlag = (TextView) rootView.findViewById(id);
      if (titleFlag == null) {
        break missingId;
      }

      return new DialogHomeRedPackageBinding((ConstraintLayout) rootView, advertiseImage,
          countDownTv, discountGroup, discountTv, ivClose, redPackageClickArea, layoutRoot,
          titleFlag);
    }
    // Builds the message from the resource name of whichever ID was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
