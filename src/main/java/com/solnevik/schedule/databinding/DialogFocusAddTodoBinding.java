/*
 * Binds the dialog_focus_add_todo layout, giving typed access to its ConstraintLayout root and
 * four TextViews. inflate creates the tree and hands it to bind. bind resolves the four IDs in
 * order and constructs the instance only when all of them are present.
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

public final class DialogFocusAddTodoBinding implements ViewBinding {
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

  private DialogFocusAddTodoBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFocusAddTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent, so the root takes no layout parameters
    // from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusAddTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_focus_add_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusAddTodoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnCancel, btnSure, tvTitle, tvTitleFlag; the first null result
    // breaks out with id set to that view's ID.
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

      // The cast assumes a ConstraintLayout root; a root of a different type throws
      // ClassCastException even after all children are found.
      return new DialogFocusAddTodoBinding((ConstraintLayout) rootView, btnCancel, btnSure, tvTitle,
          tvTitleFlag);
    }
    // getResourceName gives the package-qualified name of the ID, so the message shows a readable
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
