/*
 * Binds the views of the dialog_special_room_master layout to typed, non-null fields, so callers
 * can reach them without doing their own lookups. Either inflate overload loads the layout and
 * hands its root to bind. bind looks up each required view by id under that root and builds the
 * instance through the private constructor. bind also works on a root inflated elsewhere. The
 * instance only holds references to views already in the tree and keeps no other state.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSpecialRoomMasterBinding implements ViewBinding {
  /**
   * Same object as rootView. This private copy backs getRoot, the entry point that ViewBinding
   * callers use.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group, so visibility set on it carries over to the views it references in
   * the layout.
   */
  @NonNull
  public final Group addNewGroup;

  @NonNull
  public final TextView addNewGroupTv;

  /**
   * Typed as plain View, so bind accepts any widget class under this id without a cast.
   */
  @NonNull
  public final View addNewGroupView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final RecyclerView listView;

  /**
   * The layout's root, exposed as a public field. bind fills both this and root from the same cast
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleImage;

  private DialogSpecialRoomMasterBinding(@NonNull ConstraintLayout root,
      @NonNull Group addNewGroup, @NonNull TextView addNewGroupTv, @NonNull View addNewGroupView,
      @NonNull ImageView closeImage, @NonNull Button confirmBtn,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descTv,
      @NonNull ImageView emptyView, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout rootView, @NonNull ImageView titleImage) {
    this.root = root;
    this.addNewGroup = addNewGroup;
    this.addNewGroupTv = addNewGroupTv;
    this.addNewGroupView = addNewGroupView;
    this.closeImage = closeImage;
    this.confirmBtn = confirmBtn;
    this.contentLayout = contentLayout;
    this.descTv = descTv;
    this.emptyView = emptyView;
    this.listView = listView;
    this.rootView = rootView;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSpecialRoomMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialRoomMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the root. The parent, if given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_special_room_master, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialRoomMasterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    // Lookups run in a fixed order, so when several views are missing, only the first one reached
    // is reported. For example, if both addNewGroup and descTv are missing, only addNewGroup is
    // reported.
    missingId: {
      id = R.id.addNewGroup;
      Group addNewGroup = (Group) rootView.findViewById(id);
      if (addNewGroup == null) {
        break missingId;
      }

      id = R.id.addNewGroupTv;
      TextView addNewGroupTv = (TextView) rootView.findViewById(id);
      if (addNewGroupTv == null) {
        break missingId;
      }

      id = R.id.addNewGroupView;
      View addNewGroupView = rootView.findViewById(id);
      if (addNewGroupView == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ImageView emptyView = (ImageView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException. That
      // happens even when titleImage, looked up next, is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new DialogSpecialRoomMasterBinding((ConstraintLayout) rootView, addNewGroup,
          addNewGroupTv, addNewGroupView, closeImage, confirmBtn, contentLayout, descTv, emptyView,
          listView, rootView_, titleImage);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
