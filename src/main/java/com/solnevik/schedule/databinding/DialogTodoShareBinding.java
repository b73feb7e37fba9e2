/*
 * Holds typed references to the views of the dialog_todo_share layout, so callers can reach them
 * without their own lookups. Callers get an instance from an inflate method, which inflates the
 * layout and hands the root to bind, or by calling bind on a view tree already inflated from that
 * layout. bind looks up each required child by ID and wraps the included bottom layout in its own
 * IncludeBottomShareBinding. It throws a NullPointerException naming the first ID it cannot find.
 * Every field is final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogTodoShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's root
   * must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view: its own fields reach the children of the included
   * layout.
   */
  @NonNull
  public final IncludeBottomShareBinding bottomLayout;

  @NonNull
  public final ConstraintLayout clTodoPic;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RecyclerView rvTodoList;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final FrameLayout vFakeClose;

  @NonNull
  public final View vTopLine;

  private DialogTodoShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomShareBinding bottomLayout, @NonNull ConstraintLayout clTodoPic,
      @NonNull ImageView ivCode, @NonNull ImageView ivTag, @NonNull RecyclerView rvTodoList,
      @NonNull View vBottomLine, @NonNull FrameLayout vFakeClose, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clTodoPic = clTodoPic;
    this.ivCode = ivCode;
    this.ivTag = ivTag;
    this.rvTodoList = rvTodoList;
    this.vBottomLine = vBottomLine;
    this.vFakeClose = vFakeClose;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only supplies
    // layout params and the addView below does the attaching. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_todo_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodoShareBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = rootView.findViewById(id);
      // If bottomLayout is absent, control skips this whole branch and leaves the labeled block
      // with id still R.id.bottomLayout, so the error names it. IncludeBottomShareBinding.bind
      // runs before cl_todo_pic is checked, so a failure inside the included layout surfaces
      // first.
      if (bottomLayout != null) {
        IncludeBottomShareBinding binding_bottomLayout = IncludeBottomShareBinding.bind(bottomLayout);
        id = R.id.cl_todo_pic;
        ConstraintLayout clTodoPic = rootView.findViewById(id);
        if (clTodoPic == null) {
          break missingId;
        }

        id = R.id.iv_code;
        ImageView ivCode = rootView.findViewById(id);
        if (ivCode == null) {
          break missingId;
        }

        id = R.id.iv_tag;
        ImageView ivTag = rootView.findViewById(id);
        if (ivTag == null) {
          break missingId;
        }

        id = R.id.rv_todo_list;
        RecyclerView rvTodoList = rootView.findViewById(id);
        if (rvTodoList == null) {
          break missingId;
        }

        id = R.id.v_bottom_line;
        View vBottomLine = rootView.findViewById(id);
        if (vBottomLine == null) {
          break missingId;
        }

        id = R.id.v_fake_close;
        FrameLayout vFakeClose = rootView.findViewById(id);
        if (vFakeClose == null) {
          break missingId;
        }

        id = R.id.v_top_line;
        View vTopLine = rootView.findViewById(id);
        if (vTopLine == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout; it only runs
        // after every lookup succeeded.
        return new DialogTodoShareBinding((ConstraintLayout) rootView, binding_bottomLayout,
            clTodoPic, ivCode, ivTag, rvTodoList, vBottomLine, vFakeClose, vTopLine);
      }
    }
    // id holds the last ID tried, which is the missing one: if only iv_code is absent,
    // bottomLayout and cl_todo_pic pass and the message ends with iv_code's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
