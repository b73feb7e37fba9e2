/*
 * Binds the views of the activity_note_list layout to final fields, with a ConstraintLayout as the
 * root. inflate creates the layout and hands its root to bind. bind looks up four children by id,
 * stops at the first missing one and throws, and otherwise constructs the binding. container is
 * the root itself rather than a child, so it and getRoot() refer to one object.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SToolbar2;

public final class ActivityNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddNote;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set to the cast root view in bind, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvNoteList;

  @NonNull
  public final SToolbar2 toolbar;

  private ActivityNoteListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddNote,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvNoteList, @NonNull SToolbar2 toolbar) {
    this.rootView = rootView;
    this.ivAddNote = ivAddNote;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.rvNoteList = rvNoteList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the inflater returns the layout root. If an attach was
    // asked for, it is done below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Example: if ivAddNote is found but refreshLayout is not, id still holds R.id.refreshLayout
    // when the break leaves the block, and the exception names that id.
    missingId: {
      id = R.id.ivAddNote;
      ImageView ivAddNote = rootView.findViewById(id);
      if (ivAddNote == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The found view must be a SmartRefreshLayout. Any other type makes this assignment throw
      // ClassCastException rather than break.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup is made for container, so id keeps its last value. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rvNoteList;
      RecyclerView rvNoteList = rootView.findViewById(id);
      if (rvNoteList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SToolbar2 toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNoteListBinding((ConstraintLayout) rootView, ivAddNote, refreshLayout,
          container, rvNoteList, toolbar);
    }
    // Reached only through a break. It resolves the recorded id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
