/*
 * Gives typed access to the four TextViews of the dialog_class_remind_note layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind either returns a
 * binding holding every view or throws naming the first id it cannot find.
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

import com.solnevik.schedule.R;

public final class DialogClassRemindNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFlag;

  private DialogClassRemindNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleFlag) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.tvTitle = tvTitle;
    this.tvTitleFlag = tvTitleFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassRemindNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassRemindNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent, so bind gets the layout's root.
    // Attaching happens below instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_class_remind_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassRemindNoteBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Order matters only for the message: with btnCancel present and btnSure absent, id is
    // R.id.btnSure at the break.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      TextView btnSure = (TextView) rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleFlag;
      TextView tvTitleFlag = (TextView) rootView.findViewById(id);
      if (tvTitleFlag == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new DialogClassRemindNoteBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          tvTitle, tvTitleFlag);
    }
    // getResourceName gives the id's package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
