/*
 * Gives typed access to the views of the item_focus_todo layout, whose root must be an
 * AllScheduleSwipMenuLayout. inflate creates the tree and hands it to bind, which looks up ten
 * children by ID under the root and fails fast on the first one absent. swipeMenuLayout is not a
 * child but the root object again, so it and getRoot() return the same instance. Fields are final
 * and assigned once, so a binding stays tied to the one tree it was built from.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemFocusTodoBinding implements ViewBinding {
  @NonNull
  private final com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clInfoItem;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final Group oneKeyStudyGroup;

  @NonNull
  public final FrameLayout publicTodoImage;

  @NonNull
  public final TextView studyTv;

  @NonNull
  public final com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout swipeMenuLayout;

  @NonNull
  public final MediumBoldTextView tvContent;

  @NonNull
  public final TextView tvDeleteTodo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View vColorTag;

  @NonNull
  public final View vSelected;

  /**
   * Only reached from bind, after every argument has been found non-null; rootView and
   * swipeMenuLayout arrive as the same object.
   */
  private ItemFocusTodoBinding(
      @NonNull com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout rootView,
      @NonNull ConstraintLayout clInfoItem, @NonNull ImageView ivCheck,
      @NonNull Group oneKeyStudyGroup, @NonNull FrameLayout publicTodoImage,
      @NonNull TextView studyTv,
      @NonNull com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout swipeMenuLayout,
      @NonNull MediumBoldTextView tvContent, @NonNull TextView tvDeleteTodo,
      @NonNull TextView tvInfo, @NonNull View vColorTag, @NonNull View vSelected) {
    this.rootView = rootView;
    this.clInfoItem = clInfoItem;
    this.ivCheck = ivCheck;
    this.oneKeyStudyGroup = oneKeyStudyGroup;
    this.publicTodoImage = publicTodoImage;
    this.studyTv = studyTv;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvContent = tvContent;
    this.tvDeleteTodo = tvDeleteTodo;
    this.tvInfo = tvInfo;
    this.vColorTag = vColorTag;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own root even when parent
    // is given; parent then only shapes the layout params. Attaching happens below, and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_focus_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each check sets id before its lookup, so breaking out leaves id on the view that was
    // missing. A layout lacking both iv_check and tv_info reports only iv_check, the earlier one.
    missingId: {
      id = R.id.cl_info_item;
      ConstraintLayout clInfoItem = rootView.findViewById(id);
      if (clInfoItem == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // A constraint Group is a View, so findViewById returns it like any other child as long as
      // it carries this ID in the layout.
      id = R.id.oneKeyStudyGroup;
      Group oneKeyStudyGroup = rootView.findViewById(id);
      if (oneKeyStudyGroup == null) {
        break missingId;
      }

      id = R.id.publicTodoImage;
      FrameLayout publicTodoImage = rootView.findViewById(id);
      if (publicTodoImage == null) {
        break missingId;
      }

      id = R.id.studyTv;
      TextView studyTv = rootView.findViewById(id);
      if (studyTv == null) {
        break missingId;
      }

      // Taken from the root instead of searched for; this cast throws ClassCastException when the
      // inflated root is a different type.
      com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout swipeMenuLayout = (com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout) rootView;

      id = R.id.tv_content;
      MediumBoldTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete_todo;
      TextView tvDeleteTodo = rootView.findViewById(id);
      if (tvDeleteTodo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.v_color_tag;
      View vColorTag = rootView.findViewById(id);
      if (vColorTag == null) {
        break missingId;
      }

      id = R.id.v_selected;
      View vSelected = rootView.findViewById(id);
      if (vSelected == null) {
        break missingId;
      }

      // The cast of rootView here and swipeMenuLayout above refer to one object, so the root
      // appears twice in the argument list.
      return new ItemFocusTodoBinding((com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout) rootView, clInfoItem, ivCheck, oneKeyStudyGroup, publicTodoImage,
          studyTv, swipeMenuLayout, tvContent, tvDeleteTodo, tvInfo, vColorTag, vSelected);
    }
    // Reached only through a break; the resource name in package:type/entry form makes the message
    // point at the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
