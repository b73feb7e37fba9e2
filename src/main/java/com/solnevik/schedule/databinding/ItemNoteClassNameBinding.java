/*
 * Wraps the item_note_class_name layout, giving typed access to its ConstraintLayout root and its
 * single TextView child. The inflate overloads build the view and call bind, which finds the text
 * view by id or throws a NullPointerException naming that id.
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

/**
 * A view binding class for the layout item_note_class_name.xml.
 */
public final class ItemNoteClassNameBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvClassName;

  private ItemNoteClassNameBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvClassName) {
    this.root = root;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoteClassNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from the parent while attach stays false. addView runs only if
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemNoteClassNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_class_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup runs, so the error message can only ever name tvClassName.
   */
  @NonNull
  public static ItemNoteClassNameBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a missing child is reported before a wrong
      // root type would be.
      return new ItemNoteClassNameBinding((ConstraintLayout) rootView, tvClassName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
