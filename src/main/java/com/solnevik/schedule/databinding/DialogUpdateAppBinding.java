/*
 * Binds the views of the dialog_update_app layout to typed final fields. The inflate overloads
 * inflate that layout and pass its root to bind; bind may also be called on a view already
 * inflated from that layout. bind checks the required child IDs one after another. It throws a
 * NullPointerException carrying the resource name of the first missing ID; otherwise it passes
 * every view to the private constructor. The layout's root is exposed twice, through getRoot() and
 * through the root field.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as androidx.legacy.widget.Space, so the view under this ID must be that class or a
   * subclass. A framework android.widget.Space there would make bind throw ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ConstraintLayout dialogWrap;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivSure;

  /**
   * The same object as rootView: bind casts the root itself instead of looking up a child, so no
   * ID is checked for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView versionTv;

  private DialogUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull Button confirmBtn, @NonNull TextView descTv, @NonNull ConstraintLayout dialogWrap,
      @NonNull TextView flagTv, @NonNull View guideline, @NonNull ImageView ivSure,
      @NonNull ConstraintLayout root, @NonNull TextView titleTv, @NonNull View topBg,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.confirmBtn = confirmBtn;
    this.descTv = descTv;
    this.dialogWrap = dialogWrap;
    this.flagTv = flagTv;
    this.guideline = guideline;
    this.ivSure = ivSure;
    this.root = root;
    this.titleTv = titleTv;
    this.topBg = topBg;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens in the
    // addView below. A true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.dialogWrap;
      ConstraintLayout dialogWrap = rootView.findViewById(id);
      if (dialogWrap == null) {
        break missingId;
      }

      id = R.id.flagTv;
      TextView flagTv = rootView.findViewById(id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivSure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      // This step cannot fail and leaves id untouched, so a missing title_tv or later view is
      // still reported under its own ID.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the same cast
      // already ran for root above.
      return new DialogUpdateAppBinding((ConstraintLayout) rootView, bottomSpace, confirmBtn,
          descTv, dialogWrap, flagTv, guideline, ivSure, root, titleTv, topBg, versionTv);
    }
    // id still holds the ID set just before the failed check: if topBg is absent, every lookup
    // through title_tv passes and the message names topBg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
