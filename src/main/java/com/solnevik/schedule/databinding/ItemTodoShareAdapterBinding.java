/*
 * Holds references to the views of the item_todo_share_adapter layout, whose root is a
 * ConstraintLayout containing a Group, a check image, a content container, a text view and a plain
 * View. inflate creates the layout detached, adds it to the parent only when asked, and passes the
 * root to bind. bind searches the root for the five ids in declaration order; the first absent id
 * raises an exception carrying its resource name, so a returned binding has every field set.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemTodoShareAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references.
   */
  @NonNull
  public final Group gpItem;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  /**
   * Plain View; bind applies no cast, so any view type with this id passes.
   */
  @NonNull
  public final View vLine;

  private ItemTodoShareAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpItem,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llContent, @NonNull TextView tvContent,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.gpItem = gpItem;
    this.ivCheck = ivCheck;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoShareAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoShareAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation; the actual attach happens through
    // addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_todo_share_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoShareAdapterBinding bind(@NonNull View rootView) {
    // Updated before each search so the exception can identify the missing view.
    int id;
    missingId: {
      id = R.id.gp_item;
      Group gpItem = (Group) rootView.findViewById(id);
      if (gpItem == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ItemTodoShareAdapterBinding((ConstraintLayout) rootView, gpItem, ivCheck,
          llContent, tvContent, vLine);
    }
    // getResourceName gives the "package:type/entry" name of the id that failed, making the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
