/*
 * Binds the views of the item_all_group_member layout to final fields. inflate builds the tree
 * from that resource and always delegates to bind. bind requires five children found by id and
 * reuses the root itself for rootLayout. nameTv is the NickNameTextView class from another
 * package, so the layout must declare that class under the nameTv id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravevik.friend.view.NickNameTextView;
import com.solnevik.schedule.R;

public final class ItemAllGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final NickNameTextView nameTv;

  /**
   * rootLayout is the same object as rootView, since bind casts the root for it. getRoot and this
   * field give one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemAllGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView dayTv, @NonNull TextView descTv,
      @NonNull ImageView headImage, @NonNull NickNameTextView nameTv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dayTv = dayTv;
    this.descTv = descTv;
    this.headImage = headImage;
    this.nameTv = nameTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root is added to it by addView, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_all_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllGroupMemberBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A missing child breaks out with id set to the lookup that failed. For example, when checkBox
    // is found but dayTv is not, the message names dayTv.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      // findViewById is generic, so the result is cast to NickNameTextView on assignment. A view
      // of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      NickNameTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // rootLayout comes from casting the root, not from a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all five children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemAllGroupMemberBinding((ConstraintLayout) rootView, checkBox, dayTv, descTv,
          headImage, nameTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
