/*
 * Gives typed access to the dialog_input_invited layout: a ConstraintLayout root with a background
 * View, a cancel TextView, a close ImageView, an EditText, a Button and a title TextView. inflate
 * creates the tree and passes it to bind, which finds six children by ID in a fixed order and
 * throws a NullPointerException naming the first one that is missing. layoutRoot is the root
 * itself, so it always equals getRoot().
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogInputInvitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View found at ID bg; it needs no cast, so it can fail only by being absent.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText codeEdt;

  @NonNull
  public final Button okBtn;

  /**
   * Not looked up by ID; bind stores the cast root here.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind once all lookups succeed. cancleTv and titleTv are both TextViews, so
   * their argument positions must stay matched.
   */
  private DialogInputInvitedBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView cancleTv, @NonNull ImageView closeIv, @NonNull EditText codeEdt,
      @NonNull Button okBtn, @NonNull ConstraintLayout layoutRoot, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancleTv = cancleTv;
    this.closeIv = closeIv;
    this.codeEdt = codeEdt;
    this.okBtn = okBtn;
    this.layoutRoot = layoutRoot;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_input_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputInvitedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Sets id before each lookup, so a break leaves it naming the view that was not found. If bg
      // and okBtn are both absent, only bg is reported.
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancleTv;
      TextView cancleTv = (TextView) rootView.findViewById(id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.codeEdt;
      EditText codeEdt = (EditText) rootView.findViewById(id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.okBtn;
      // The cast throws ClassCastException if the view at okBtn is not a Button.
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // Placed between lookups, but it only casts the root, so it never breaks out of the block.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogInputInvitedBinding((ConstraintLayout) rootView, bg, cancleTv, closeIv,
          codeEdt, okBtn, layoutRoot, titleTv);
    }
    // Reached only through a break; the message names the resource of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
