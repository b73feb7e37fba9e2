/*
 * Exposes the views of the item_todo_calendar layout through typed fields, with a FrameLayout as
 * root. inflate creates the layout and calls bind; bind resolves three children by id, takes
 * rootFrame directly from the root view instead of searching for it, then resolves rootLayout. Any
 * absent id stops binding with an exception naming it, so every field of a returned instance is
 * set.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemTodoCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dayLayout;

  @NonNull
  public final TextView monTitle;

  @NonNull
  public final TextView monValueTv;

  /**
   * The same object as rootView, exposed publicly; it is never looked up by id.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout rootLayout;

  private ItemTodoCalendarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dayLayout,
      @NonNull TextView monTitle, @NonNull TextView monValueTv, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.dayLayout = dayLayout;
    this.monTitle = monTitle;
    this.monValueTv = monValueTv;
    this.rootFrame = rootFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no container, leaving it unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so afterwards, and that requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_todo_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayLayout;
      FrameLayout dayLayout = (FrameLayout) rootView.findViewById(id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.monTitle;
      TextView monTitle = (TextView) rootView.findViewById(id);
      if (monTitle == null) {
        break missingId;
      }

      id = R.id.monValueTv;
      TextView monValueTv = (TextView) rootView.findViewById(id);
      if (monValueTv == null) {
        break missingId;
      }

      // The root itself fills this field, so no null check is needed, and the id variable still
      // holds monValueTv's id, which cannot fail at this point.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.rootLayout;
      LinearLayout rootLayout = (LinearLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // rootView and rootFrame are the same instance, and both casts require the root to be a
      // FrameLayout.
      return new ItemTodoCalendarBinding((FrameLayout) rootView, dayLayout, monTitle, monValueTv,
          rootFrame, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
