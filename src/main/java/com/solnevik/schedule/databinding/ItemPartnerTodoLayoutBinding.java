/*
 * Gives typed access to the item_partner_todo_layout views, whose root is a ConstraintLayout.
 * inflate inflates the layout and passes the root to bind. bind looks up five required children in
 * a fixed order and fails on the first one missing with a NullPointerException naming its ID. The
 * root is kept only in the private field returned by getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemPartnerTodoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This field is typed as a plain View, so any view class under R.id.checkClickArea satisfies the
   * lookup. The same holds for myTodoBg.
   */
  @NonNull
  public final View checkClickArea;

  @NonNull
  public final ImageView checkedImg;

  @NonNull
  public final TextView myStudyNameTv;

  @NonNull
  public final View myTodoBg;

  @NonNull
  public final TextView myTodoNameTv;

  private ItemPartnerTodoLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View checkClickArea, @NonNull ImageView checkedImg, @NonNull TextView myStudyNameTv,
      @NonNull View myTodoBg, @NonNull TextView myTodoNameTv) {
    this.rootLayout = rootLayout;
    this.checkClickArea = checkClickArea;
    this.checkedImg = checkedImg;
    this.myStudyNameTv = myStudyNameTv;
    this.myTodoBg = myTodoBg;
    this.myTodoNameTv = myTodoNameTv;
  }

  /**
   * Before each lookup, id is set to that view's ID, so a break out of the labeled block reports
   * the first absent view. Example: if checkClickArea and checkedImg are found but myStudyNameTv
   * is not, id is R.id.myStudyNameTv, and myTodoBg and myTodoNameTv are never looked up.
   */
  @NonNull
  public static ItemPartnerTodoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkClickArea;
      View checkClickArea = rootView.findViewById(id);
      if (checkClickArea == null) {
        break missingId;
      }

      id = R.id.checkedImg;
      ImageView checkedImg = rootView.findViewById(id);
      if (checkedImg == null) {
        break missingId;
      }

      id = R.id.myStudyNameTv;
      TextView myStudyNameTv = rootView.findViewById(id);
      if (myStudyNameTv == null) {
        break missingId;
      }

      id = R.id.myTodoBg;
      View myTodoBg = rootView.findViewById(id);
      if (myTodoBg == null) {
        break missingId;
      }

      id = R.id.myTodoNameTv;
      TextView myTodoNameTv = rootView.findViewById(id);
      if (myTodoNameTv == null) {
        break missingId;
      }

      // The root is cast only once, after all lookups have succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new ItemPartnerTodoLayoutBinding((ConstraintLayout) rootView, checkClickArea,
          checkedImg, myStudyNameTv, myTodoBg, myTodoNameTv);
    }
    // This line runs only after a break. The message holds the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPartnerTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPartnerTodoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Inflating detached keeps root as the layout view that bind expects.
    View root = inflater.inflate(R.layout.item_partner_todo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
