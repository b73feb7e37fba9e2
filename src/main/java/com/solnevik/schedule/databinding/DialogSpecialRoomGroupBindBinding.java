/*
 * Binds the dialog_special_room_group_bind layout. It exposes a list, a text input with its
 * container, a lock image, a group name, a title, a close image and a confirm button as final
 * fields. inflate creates the tree and calls bind. bind resolves nine children by id, in order,
 * and passes them with the root to the private constructor. Here contentLayout is a LinearLayout,
 * unlike the same-named ConstraintLayout fields in the sleep dialog bindings, so shared code
 * cannot assume one type for that name.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSpecialRoomGroupBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final Button confirmBtn;

  /**
   * Expected to be a LinearLayout. Another class under this id makes the assignment from
   * findViewById throw ClassCastException.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final ConstraintLayout inputLayout;

  /**
   * This class sets nothing on the RecyclerView; it only holds the reference found under
   * R.id.list.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView lock;

  /**
   * Not looked up. bind assigns the root view here, so this and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after all nine lookups have succeeded.
   */
  private DialogSpecialRoomGroupBindBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeImg, @NonNull Button confirmBtn, @NonNull LinearLayout contentLayout,
      @NonNull TextView groupNameTv, @NonNull EditText inputEdt,
      @NonNull ConstraintLayout inputLayout, @NonNull RecyclerView list, @NonNull ImageView lock,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTitle) {
    this.root = root;
    this.closeImg = closeImg;
    this.confirmBtn = confirmBtn;
    this.contentLayout = contentLayout;
    this.groupNameTv = groupNameTv;
    this.inputEdt = inputEdt;
    this.inputLayout = inputLayout;
    this.list = list;
    this.lock = lock;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSpecialRoomGroupBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialRoomGroupBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_special_room_group_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialRoomGroupBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.groupNameTv;
      TextView groupNameTv = rootView.findViewById(id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.inputEdt;
      EditText inputEdt = rootView.findViewById(id);
      if (inputEdt == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      // The root needs no search; it fills rootLayout, and the cast requires the layout's root to
      // be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSpecialRoomGroupBindBinding((ConstraintLayout) rootView, closeImg,
          confirmBtn, contentLayout, groupNameTv, inputEdt, inputLayout, list, lock, rootLayout,
          tvTitle);
    }
    // id is the failing lookup. For example, if lock is missing, the message names lock, and
    // tvTitle was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
