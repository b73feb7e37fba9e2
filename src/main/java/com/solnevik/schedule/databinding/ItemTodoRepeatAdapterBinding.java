/*
 * Wraps the item_todo_repeat_adapter layout, a ConstraintLayout root with a check image and a name
 * label. inflate builds the layout and passes the root to bind; bind can also be called on a root
 * inflated elsewhere. It looks up the image first and then the label, returning a full binding or
 * throwing with the name of the first id it could not find.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemTodoRepeatAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Uses the project's MediumBoldTextView type; bind casts to it, so the view with this id in the
   * layout must be that class.
   */
  @NonNull
  public final MediumBoldTextView tvName;

  private ItemTodoRepeatAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull MediumBoldTextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoRepeatAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for creating an unattached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoRepeatAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_todo_repeat_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoRepeatAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Either lookup failing breaks out here, skipping the return and reaching the throw.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = (MediumBoldTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root.
      return new ItemTodoRepeatAdapterBinding((ConstraintLayout) rootView, ivCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
