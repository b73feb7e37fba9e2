/*
 * Holds direct references to the views of one inflated dialog layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order. It builds the instance only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the first absent id. The constructor is private and every
 * field is final, so an instance can only come from inflate or bind and never changes afterwards.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * A view binding class for the layout {@code R.layout.dialog_set_note_password_layout}.
 */
public final class DialogSetNotePasswordLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as the public root field, because bind passes the cast
   * rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so bind accepts whatever widget carries this id and performs no cast for
   * it.
   */
  @NonNull
  public final View closeDialog;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView numberList;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private DialogSetNotePasswordLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View closeDialog, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView numberList,
      @NonNull LinearLayout passwordContainer, @NonNull ConstraintLayout root,
      @NonNull TextView tipsTv, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.closeDialog = closeDialog;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.numberList = numberList;
    this.passwordContainer = passwordContainer;
    this.root = root;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the view that was handed to bind, which is the top of the inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static DialogSetNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false and the view is added afterwards, because inflating
   * with true would return the parent instead of the layout root that bind needs. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogSetNotePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_note_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetNotePasswordLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each findViewById so that,
    // after a break, the code below the block still knows which view was absent.
    int id;
    // Each failed lookup breaks out of this labeled block rather than returning. Only the final
    // return inside it produces a binding, and that return is reached only when all lookups
    // succeed.
    missingId: {
      id = R.id.closeDialog;
      View closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.numberList;
      RecyclerView numberList = (RecyclerView) rootView.findViewById(id);
      if (numberList == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = (LinearLayout) rootView.findViewById(id);
      if (passwordContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tipsTv;
      TextView tipsTv = (TextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogSetNotePasswordLayoutBinding((ConstraintLayout) rootView, closeDialog,
          closeImage, contentLayout, numberList, passwordContainer, root, tipsTv, titleTv);
    }
    // Example: if titleTv is absent, id still holds R.id.titleTv, and getResourceName yields a
    // name of the form package:id/titleTv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
