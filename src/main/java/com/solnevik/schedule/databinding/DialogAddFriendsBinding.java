/*
 * Gives typed access to an add-friend dialog: an answer field, two spacers, a close image, a
 * background view, a question label, a send button, and the root exposed as root too. Inflation
 * always ends in bind, which looks up all seven children in a fixed order. The binding is returned
 * only when every child is found; otherwise bind throws, naming the first missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogAddFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdt;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView close;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View dialogBg;

  @NonNull
  public final TextView questionTv;

  /**
   * The same object as rootView, stored again under this name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button sendAnswerTv;

  @NonNull
  public final Space topSpace;

  /**
   * Private; only bind calls it, after all seven lookups have succeeded.
   */
  private DialogAddFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText answerEdt,
      @NonNull Space bottomSpace, @NonNull ImageView close, @NonNull View dialogBg,
      @NonNull TextView questionTv, @NonNull ConstraintLayout root, @NonNull Button sendAnswerTv,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.answerEdt = answerEdt;
    this.bottomSpace = bottomSpace;
    this.close = close;
    this.dialogBg = dialogBg;
    this.questionTv = questionTv;
    this.root = root;
    this.sendAnswerTv = sendAnswerTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root; attaching is handled below if
    // it was requested.
    View root = inflater.inflate(R.layout.dialog_add_friends, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answerEdt;
      // findViewById infers its type from the variable. If the layout declares a different class
      // for this id, such as a TextView instead of an EditText, the assignment throws
      // ClassCastException instead of the missing-id error.
      EditText answerEdt = rootView.findViewById(id);
      if (answerEdt == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      View dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = rootView.findViewById(id);
      if (questionTv == null) {
        break missingId;
      }

      // The cast runs before sendAnswerTv and topSpace are checked, so a root that is not a
      // ConstraintLayout fails here first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sendAnswerTv;
      Button sendAnswerTv = rootView.findViewById(id);
      if (sendAnswerTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      return new DialogAddFriendsBinding((ConstraintLayout) rootView, answerEdt, bottomSpace, close,
          dialogBg, questionTv, root, sendAnswerTv, topSpace);
    }
    // Reached only by a break, with id still set to the failed lookup. If close and topSpace are
    // both missing, close is reported, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
