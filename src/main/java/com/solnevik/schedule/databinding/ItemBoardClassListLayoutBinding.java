/*
 * Binds the views of the item_board_class_list_layout layout to typed fields. inflate builds the
 * view tree from that layout and hands it to bind, which looks up each required child by ID and
 * stores them, with the root, in one holder whose fields never change. Callers either inflate a
 * new tree or call bind on a view they already have. In both paths a missing child stops
 * construction with an exception naming it, so every public field is non-null once an instance
 * exists.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemBoardClassListLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to ConstraintLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final TextView classSortTv;

  @NonNull
  public final ImageView classTipsIv;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final TextView timeTv;

  private ItemBoardClassListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classNameTv, @NonNull TextView classSortTv, @NonNull ImageView classTipsIv,
      @NonNull Group contentGroup, @NonNull View dottedLine, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.classNameTv = classNameTv;
    this.classSortTv = classSortTv;
    this.classTipsIv = classTipsIv;
    this.contentGroup = contentGroup;
    this.dottedLine = dottedLine;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardClassListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardClassListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from the
    // parent, while the returned view stays the layout root rather than the parent; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.item_board_class_list_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardClassListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on break id still holds the ID that was not found.
    // For example, if classNameTv resolves but classSortTv does not, the block exits with id =
    // R.id.classSortTv and the last four views are never looked up.
    missingId: {
      id = R.id.classNameTv;
      TextView classNameTv = rootView.findViewById(id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.classSortTv;
      TextView classSortTv = rootView.findViewById(id);
      if (classSortTv == null) {
        break missingId;
      }

      id = R.id.classTipsIv;
      ImageView classTipsIv = rootView.findViewById(id);
      if (classTipsIv == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ItemBoardClassListLayoutBinding((ConstraintLayout) rootView, classNameTv,
          classSortTv, classTipsIv, contentGroup, dottedLine, timeTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
