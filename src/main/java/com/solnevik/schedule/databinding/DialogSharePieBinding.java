/*
 * Binds a share layout that combines text fields, images, a FrameLayout container, several Space
 * views and a nested IncludeBottomShareBinding for the bottom area. Both inflate overloads pass
 * the inflated root to bind. bind walks the ids in a fixed sequence, keeps id pointing at the
 * current lookup, and leaves its labeled block on the first null. The block exits only on success,
 * and a missing view ends in a NullPointerException built from the resource name of that id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout {@code R.layout.dialog_share_pie}.
 */
public final class DialogSharePieBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root for this and for the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Wraps the included bottom layout, so its inner views are accessed through this nested binding
   * rather than through lookups here.
   */
  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView lengthFlag;

  @NonNull
  public final TextView lengthValue;

  /**
   * Declared as plain View, so bind casts nothing for it and any widget type under this id is
   * accepted.
   */
  @NonNull
  public final View outImage;

  @NonNull
  public final FrameLayout pieContainer;

  /**
   * The Space fields are required like any other view. Removing one of these ids from the layout
   * makes bind throw, even though a Space draws nothing.
   */
  @NonNull
  public final Space pieSpace;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final Space qrcodeSpace;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tableImage;

  @NonNull
  public final TextView timeFlag;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final Space titleSpace;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final Space topOutSpace;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView totalLengthTv;

  /**
   * Parameter order must match the argument order in bind's final return; the parameters are
   * assigned positionally, and same-typed neighbours such as the Space parameters would be swapped
   * silently if the order changed.
   */
  private DialogSharePieBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull TextView dateTv,
      @NonNull TextView lengthFlag, @NonNull TextView lengthValue, @NonNull View outImage,
      @NonNull FrameLayout pieContainer, @NonNull Space pieSpace, @NonNull ImageView qrCode,
      @NonNull Space qrcodeSpace, @NonNull ConstraintLayout rootView, @NonNull ImageView tableImage,
      @NonNull TextView timeFlag, @NonNull TextView timeValue, @NonNull Space titleSpace,
      @NonNull ConstraintLayout topContainer, @NonNull Space topOutSpace, @NonNull Space topSpace,
      @NonNull TextView totalLengthTv) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.dateTv = dateTv;
    this.lengthFlag = lengthFlag;
    this.lengthValue = lengthValue;
    this.outImage = outImage;
    this.pieContainer = pieContainer;
    this.pieSpace = pieSpace;
    this.qrCode = qrCode;
    this.qrcodeSpace = qrcodeSpace;
    this.rootView = rootView;
    this.tableImage = tableImage;
    this.timeFlag = timeFlag;
    this.timeValue = timeValue;
    this.titleSpace = titleSpace;
    this.topContainer = topContainer;
    this.topOutSpace = topOutSpace;
    this.topSpace = topSpace;
    this.totalLengthTv = totalLengthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSharePieBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not the parent, is returned and bound.
   * Attaching happens afterwards via addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogSharePieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePieBinding bind(@NonNull View rootView) {
    // The id of the view being looked up. It is updated before every findViewById call so the
    // failure path reports the right one.
    int id;
    // Each missing view breaks out here. Only the return at the end of the block yields a binding,
    // so reaching the code after the block always means a lookup failed.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Built immediately after its null check, so a null is never passed to the nested bind.
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.dateTv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.lengthFlag;
      TextView lengthFlag = (TextView) rootView.findViewById(id);
      if (lengthFlag == null) {
        break missingId;
      }

      id = R.id.lengthValue;
      TextView lengthValue = (TextView) rootView.findViewById(id);
      if (lengthValue == null) {
        break missingId;
      }

      id = R.id.outImage;
      View outImage = rootView.findViewById(id);
      if (outImage == null) {
        break missingId;
      }

      id = R.id.pieContainer;
      FrameLayout pieContainer = (FrameLayout) rootView.findViewById(id);
      if (pieContainer == null) {
        break missingId;
      }

      id = R.id.pieSpace;
      Space pieSpace = (Space) rootView.findViewById(id);
      if (pieSpace == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = (ImageView) rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrcodeSpace;
      Space qrcodeSpace = (Space) rootView.findViewById(id);
      if (qrcodeSpace == null) {
        break missingId;
      }

      // The cast root is checked by type only; a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view exception.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tableImage;
      ImageView tableImage = (ImageView) rootView.findViewById(id);
      if (tableImage == null) {
        break missingId;
      }

      id = R.id.timeFlag;
      TextView timeFlag = (TextView) rootView.findViewById(id);
      if (timeFlag == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = (TextView) rootView.findViewById(id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      Space titleSpace = (Space) rootView.findViewById(id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = (ConstraintLayout) rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topOutSpace;
      Space topOutSpace = (Space) rootView.findViewById(id);
      if (topOutSpace == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.totalLengthTv;
      TextView totalLengthTv = (TextView) rootView.findViewById(id);
      if (totalLengthTv == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order, and the cast root is passed
      // twice, once as the private root and once as the public rootView field.
      return new DialogSharePieBinding((ConstraintLayout) rootView, binding_bottomLayout, dateTv,
          lengthFlag, lengthValue, outImage, pieContainer, pieSpace, qrCode, qrcodeSpace, rootView_,
          tableImage, timeFlag, timeValue, titleSpace, topContainer, topOutSpace, topSpace,
          totalLengthTv);
    }
    // Example: if topSpace is missing, the lookups up to topOutSpace have succeeded and id holds
    // R.id.topSpace, so the message ends with a name of the form package:id/topSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
