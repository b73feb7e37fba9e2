/*
 * Wraps the dialog_invited layout with typed access to its background view, code text, QR image,
 * top container and a nested binding for the bottom share section. The inflate overloads create
 * the tree and call bind, which checks each required child in order, throws on the first one
 * missing, and builds the nested binding from the view found under bottomLayout. The holder keeps
 * only these references.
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

public final class DialogInvitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bg;

  /**
   * A binding object for the included bottom section, not a view; its own fields give access to
   * that section's children.
   */
  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ImageView qrCode;

  /**
   * Holds the same object as root, since bind uses the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  private DialogInvitedBinding(@NonNull ConstraintLayout root, @NonNull View bg,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull TextView codeText,
      @NonNull ImageView qrCode, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout topContainer) {
    this.root = root;
    this.bg = bg;
    this.bottomLayout = bottomLayout;
    this.codeText = codeText;
    this.qrCode = qrCode;
    this.rootContainer = rootContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_invited, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so at a break it names the first missing child among bg,
    // bottomLayout, codeTv, qrCode, topContainer.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      // Found as a plain View first, so a missing include is reported by this method before any
      // nested binding is made.
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Exceptions thrown by this nested bind are not caught here and propagate out of this method
      // unchanged.
      IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);

      id = R.id.codeTv;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout. bg, bottomLayout, codeTv and
      // qrCode are checked first.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      return new DialogInvitedBinding((ConstraintLayout) rootView, bg, binding_bottomLayout,
          codeText, qrCode, rootContainer, topContainer);
    }
    // For example, a missing topContainer leaves id equal to R.id.topContainer, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
