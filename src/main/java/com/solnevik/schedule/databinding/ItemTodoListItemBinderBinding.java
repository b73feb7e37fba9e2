/*
 * Binds the item_todo_list_item_binder layout, whose root is an AllScheduleSwipMenuLayout, and
 * exposes fourteen child references plus the root. inflate builds the layout detached, optionally
 * adds it to a parent, and then calls bind. bind searches the root for each id in the same order
 * the fields are declared, taking swipeLayout from the root itself, and throws on the first id it
 * cannot find. A binding it returns therefore has every field non-null, and rootView and
 * swipeLayout refer to the same object.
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
import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemTodoListItemBinderBinding implements ViewBinding {
  @NonNull
  private final AllScheduleSwipMenuLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout clInfoItem;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivStudy;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all views it references by id.
   */
  @NonNull
  public final Group oneKeyStudyGroup;

  @NonNull
  public final FrameLayout publicTodoImage;

  @NonNull
  public final TextView studyTv;

  /**
   * Same instance as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final AllScheduleSwipMenuLayout swipeLayout;

  @NonNull
  public final MediumBoldTextView tvContent;

  @NonNull
  public final TextView tvDeleteTodo;

  @NonNull
  public final TextView tvInfo;

  /**
   * Plain View with no cast in bind, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View vColorTag;

  @NonNull
  public final View vSelected;

  private ItemTodoListItemBinderBinding(@NonNull AllScheduleSwipMenuLayout rootView,
      @NonNull ImageView bg, @NonNull ConstraintLayout clInfoItem,
      @NonNull ImageView contentImage, @NonNull ImageView ivCheck, @NonNull ImageView ivStudy,
      @NonNull Group oneKeyStudyGroup, @NonNull FrameLayout publicTodoImage,
      @NonNull TextView studyTv, @NonNull AllScheduleSwipMenuLayout swipeLayout,
      @NonNull MediumBoldTextView tvContent, @NonNull TextView tvDeleteTodo,
      @NonNull TextView tvInfo, @NonNull View vColorTag, @NonNull View vSelected) {
    this.rootView = rootView;
    this.bg = bg;
    this.clInfoItem = clInfoItem;
    this.contentImage = contentImage;
    this.ivCheck = ivCheck;
    this.ivStudy = ivStudy;
    this.oneKeyStudyGroup = oneKeyStudyGroup;
    this.publicTodoImage = publicTodoImage;
    this.studyTv = studyTv;
    this.swipeLayout = swipeLayout;
    this.tvContent = tvContent;
    this.tvDeleteTodo = tvDeleteTodo;
    this.tvInfo = tvInfo;
    this.vColorTag = vColorTag;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public AllScheduleSwipMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoListItemBinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a container: it is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoListItemBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does it below, so attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.item_todo_list_item_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoListItemBinderBinding bind(@NonNull View rootView) {
    // Tracks the id under search so the error path names the exact view that was missing.
    int id;
    // Lookups go in field order; if several ids are absent only the first one met, starting with
    // bg, is reported.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cl_info_item;
      ConstraintLayout clInfoItem = (ConstraintLayout) rootView.findViewById(id);
      if (clInfoItem == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = (ImageView) rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_study;
      ImageView ivStudy = (ImageView) rootView.findViewById(id);
      if (ivStudy == null) {
        break missingId;
      }

      id = R.id.oneKeyStudyGroup;
      Group oneKeyStudyGroup = (Group) rootView.findViewById(id);
      if (oneKeyStudyGroup == null) {
        break missingId;
      }

      id = R.id.publicTodoImage;
      FrameLayout publicTodoImage = (FrameLayout) rootView.findViewById(id);
      if (publicTodoImage == null) {
        break missingId;
      }

      id = R.id.studyTv;
      TextView studyTv = (TextView) rootView.findViewById(id);
      if (studyTv == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so no lookup can fail here; the id variable still
      // holds studyTv's id at this point.
      AllScheduleSwipMenuLayout swipeLayout = (AllScheduleSwipMenuLayout) rootView;

      id = R.id.tv_content;
      MediumBoldTextView tvContent = (MediumBoldTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete_todo;
      TextView tvDeleteTodo = (TextView) rootView.findViewById(id);
      if (tvDeleteTodo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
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

      // The root is cast once more for the root field, giving two fields that reference the same
      // swipe layout.
      return new ItemTodoListItemBinderBinding((AllScheduleSwipMenuLayout) rootView, bg,
          clInfoItem, contentImage, ivCheck, ivStudy, oneKeyStudyGroup, publicTodoImage, studyTv,
          swipeLayout, tvContent, tvDeleteTodo, tvInfo, vColorTag, vSelected);
    }
    // Converts the failing id to its "package:type/entry" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
