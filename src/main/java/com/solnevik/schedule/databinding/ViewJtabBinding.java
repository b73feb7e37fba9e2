/*
 * Binds the view_jtab layout: a ConstraintLayout root holding a RecyclerView of tabs and a cursor
 * view. bind fetches both by id and the private constructor stores them; inflate inflates the
 * layout first and then calls bind.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ViewJtabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View cursor;

  @NonNull
  public final RecyclerView tabs;

  /**
   * Arguments arrive tabs first, then cursor, matching the order bind finds them in rather than
   * the order the fields are declared.
   */
  private ViewJtabBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView tabs,
      @NonNull View cursor) {
    this.root = root;
    this.cursor = cursor;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewJtabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_jtab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJtabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tabs;
      RecyclerView tabs = (RecyclerView) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.v_cursor;
      // There is no cast here: the cursor is kept as a plain View, so any widget type with id
      // v_cursor is accepted.
      View cursor = rootView.findViewById(id);
      if (cursor == null) {
        break missingId;
      }

      return new ViewJtabBinding((ConstraintLayout) rootView, tabs, cursor);
    }
    // Reached with id set to rv_tabs or v_cursor, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
