/*
 * Binds the dialog_todo_repeat_dialog layout, exposing its content container, close and confirm
 * images, a RecyclerView and a title view as typed final fields. inflate creates the tree and
 * hands it to bind, which resolves five ids in order. bind builds the instance through the private
 * constructor only if all are found; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class DialogTodoRepeatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView sureImg;

  @NonNull
  public final RecyclerView repeatList;

  @NonNull
  public final MediumBoldTextView titleText;

  /**
   * Only bind calls this, with views it has already null-checked.
   */
  private DialogTodoRepeatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView closeImg, @NonNull ImageView sureImg,
      @NonNull RecyclerView repeatList, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.closeImg = closeImg;
    this.sureImg = sureImg;
    this.repeatList = repeatList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodoRepeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodoRepeatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, addView below attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_todo_repeat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodoRepeatDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Field names differ from ids here: closeImg comes from iv_close, sureImg from iv_sure,
      // repeatList from rv_repeat and titleText from tv_title. Keep the id unchanged when renaming
      // a field.
      id = R.id.iv_close;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView sureImg = rootView.findViewById(id);
      if (sureImg == null) {
        break missingId;
      }

      id = R.id.rv_repeat;
      RecyclerView repeatList = rootView.findViewById(id);
      if (repeatList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new DialogTodoRepeatDialogBinding((ConstraintLayout) rootView, content, closeImg,
          sureImg, repeatList, titleText);
    }
    // id is the one whose lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
