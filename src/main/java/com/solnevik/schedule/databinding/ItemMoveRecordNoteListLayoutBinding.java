/*
 * Binds a row of the move-record note list: a name TextView, a password-flag ImageView and a
 * total-number TextView inside a ConstraintLayout root. bind fetches the children in order and
 * throws a NullPointerException naming the first missing one. The inflate overloads always go
 * through bind. rootViewAlias is the root itself, so it and getRoot refer to one object.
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

public final class ItemMoveRecordNoteListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView passwordFlag;

  /**
   * This holds the root view a second time under a public name; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootViewAlias;

  @NonNull
  public final TextView totalNumber;

  private ItemMoveRecordNoteListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameTv, @NonNull ImageView passwordFlag,
      @NonNull ConstraintLayout rootViewAlias, @NonNull TextView totalNumber) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.passwordFlag = passwordFlag;
    this.rootViewAlias = rootViewAlias;
    this.totalNumber = totalNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveRecordNoteListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveRecordNoteListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_move_record_note_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveRecordNoteListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.passwordFlag;
      ImageView passwordFlag = rootView.findViewById(id);
      if (passwordFlag == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by findViewById. It has no null check, because
      // rootView is @NonNull and is the view itself.
      ConstraintLayout rootViewAlias = (ConstraintLayout) rootView;

      id = R.id.totalNumber;
      TextView totalNumber = rootView.findViewById(id);
      if (totalNumber == null) {
        break missingId;
      }

      return new ItemMoveRecordNoteListLayoutBinding((ConstraintLayout) rootView, nameTv,
          passwordFlag, rootViewAlias, totalNumber);
    }
    // id still holds the last id that was tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
