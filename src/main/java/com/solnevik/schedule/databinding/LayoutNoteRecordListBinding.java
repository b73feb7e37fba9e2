/*
 * Binds layout_note_record_list, a ConstraintLayout root that must contain an ImageView emptyView,
 * a RecyclerView listView and a SmartRefreshLayout refreshLayout. bind finds them in that order
 * and aborts at the first one missing, reporting its resource name. rootLayout is the same object
 * as the root, and the refresh layout is looked up by id from the root like the other children.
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

public final class LayoutNoteRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutNoteRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyView, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout rootLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching keeps the parent's layout params and returns the new
    // root for bind. Adding to parent happens only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_note_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteRecordListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in order emptyView, listView, refreshLayout. id is reassigned before each one,
      // so a break leaves it naming the view that failed.
      id = R.id.emptyView;
      ImageView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root cast sits between lookups but has no id, so a failure at refreshLayout still
      // leaves id set to R.id.refreshLayout. It throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      // findViewById's generic return is inferred as SmartRefreshLayout, so a view with this id of
      // another type fails with ClassCastException, not the null branch.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new LayoutNoteRecordListBinding((ConstraintLayout) rootView, emptyView, listView,
          rootLayout, refreshLayout);
    }
    // Reached only via break. For example, if emptyView and listView exist but refreshLayout does
    // not, the message names refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
