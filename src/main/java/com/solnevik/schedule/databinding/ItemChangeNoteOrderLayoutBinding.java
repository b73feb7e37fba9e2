/*
 * Gives typed access to the views of item_change_note_order_layout: a ConstraintLayout row with a
 * rounded cover image, name and total-number texts, and plain content, drag and stroke views. bind
 * checks the six children in a fixed order, and the first one missing ends the binding with an
 * exception. The inflate overloads only inflate the layout and hand its root to bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnevik.schedule.R;

public final class ItemChangeNoteOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final RoundedImageView coverImageView;

  @NonNull
  public final View dragView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View strokeView;

  @NonNull
  public final TextView totalNumberTv;

  private ItemChangeNoteOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentView, @NonNull RoundedImageView coverImageView,
      @NonNull View dragView, @NonNull TextView nameTv, @NonNull View strokeView,
      @NonNull TextView totalNumberTv) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.coverImageView = coverImageView;
    this.dragView = dragView;
    this.nameTv = nameTv;
    this.strokeView = strokeView;
    this.totalNumberTv = totalNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeNoteOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeNoteOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.item_change_note_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeNoteOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID the exception reports when several are missing:
    // the first absent one, starting with contentView.
    missingId: {
      id = R.id.contentView;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      RoundedImageView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.dragView;
      View dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.strokeView;
      View strokeView = rootView.findViewById(id);
      if (strokeView == null) {
        break missingId;
      }

      id = R.id.totalNumberTv;
      TextView totalNumberTv = rootView.findViewById(id);
      if (totalNumberTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after all six lookups have passed.
      return new ItemChangeNoteOrderLayoutBinding((ConstraintLayout) rootView, contentView,
          coverImageView, dragView, nameTv, strokeView, totalNumberTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // so a missing nameTv, for example, is reported by its resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
