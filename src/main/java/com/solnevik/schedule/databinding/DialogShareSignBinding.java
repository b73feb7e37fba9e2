/*
 * Wraps an inflated share-sign dialog layout and holds a typed reference to each required child,
 * so callers fill in text, images and the QR code without repeated lookups. Both inflate overloads
 * create the view tree and then hand it to bind, which is the single place where children are
 * resolved by ID. bind stops at the first missing child and throws, so a returned instance always
 * has every field set. The included bottom area is wrapped in its own IncludeBottomShareBinding
 * rather than exposed as a raw view.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogShareSignBinding implements ViewBinding {
  /**
   * Refers to the same object as rootLayout; it is kept private and reached through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView flag;

  @NonNull
  public final TextView getUpTimeTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView signDaysTv;

  @NonNull
  public final TextView sleepTimeTv;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final ImageView topLogo;

  private DialogShareSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull View dividerBottom,
      @NonNull TextView flag, @NonNull TextView getUpTimeTv, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView qrCodeImage, @NonNull TextView signDaysTv, @NonNull TextView sleepTimeTv,
      @NonNull ConstraintLayout topContent, @NonNull ImageView topLogo) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dividerBottom = dividerBottom;
    this.flag = flag;
    this.getUpTimeTv = getUpTimeTv;
    this.rootLayout = rootLayout;
    this.qrCodeImage = qrCodeImage;
    this.signDaysTv = signDaysTv;
    this.sleepTimeTv = sleepTimeTv;
    this.topContent = topContent;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the new root gets layout params from parent
    // without being added to it; attaching is a separate step below.
    View root = inflater.inflate(R.layout.dialog_share_sign, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // the one-argument inflate passes false and never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSignBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup fails it still holds the ID that was
    // not found.
    int id;
    // The only way out of this labeled block, other than the return at its end, is a break, which
    // falls through to the exception below.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before the remaining lookups run.
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.flag;
      TextView flag = (TextView) rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.getUpTimeTv;
      TextView getUpTimeTv = (TextView) rootView.findViewById(id);
      if (getUpTimeTv == null) {
        break missingId;
      }

      // There is no lookup here because rootLayout is the root view itself. A root that is not a
      // ConstraintLayout fails with a ClassCastException, not the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = (ImageView) rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.signDaysTv;
      TextView signDaysTv = (TextView) rootView.findViewById(id);
      if (signDaysTv == null) {
        break missingId;
      }

      id = R.id.sleepTimeTv;
      TextView sleepTimeTv = (TextView) rootView.findViewById(id);
      if (sleepTimeTv == null) {
        break missingId;
      }

      id = R.id.topContent;
      ConstraintLayout topContent = (ConstraintLayout) rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.topLogo;
      ImageView topLogo = (ImageView) rootView.findViewById(id);
      if (topLogo == null) {
        break missingId;
      }

      return new DialogShareSignBinding((ConstraintLayout) rootView, binding_bottomLayout,
          dividerBottom, flag, getUpTimeTv, rootLayout, qrCodeImage, signDaysTv, sleepTimeTv,
          topContent, topLogo);
    }
    // For example, if only topLogo is absent, id was last set to R.id.topLogo, so the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
