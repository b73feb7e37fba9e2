/*
 * Binds the views of the dialog_special_room_tag layout, including a RecyclerView and several text
 * views, to non-null fields. Callers get an instance either through inflate, which loads the
 * layout and delegates to bind, or by calling bind on an existing root. bind checks every required
 * id in order and throws on the first one it cannot find, so a partly built binding never exists.
 * The instance keeps only view references.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSpecialRoomTagBinding implements ViewBinding {
  /**
   * Identical to rootView. This private copy is what getRoot returns for ViewBinding.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View dialogBg;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Named rvLabels, but bound from the id rv_labels, so a missing-view message shows rv_labels
   * rather than the field name.
   */
  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final TextView tagNumbersTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Space topSpace;

  private DialogSpecialRoomTagBinding(@NonNull ConstraintLayout root, @NonNull Space bottomSpace,
      @NonNull ImageView close, @NonNull Button confirmBtn, @NonNull TextView desc,
      @NonNull View dialogBg, @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvLabels,
      @NonNull TextView tagNumbersTv, @NonNull TextView titleTv, @NonNull Space topSpace) {
    this.root = root;
    this.bottomSpace = bottomSpace;
    this.close = close;
    this.confirmBtn = confirmBtn;
    this.desc = desc;
    this.dialogBg = dialogBg;
    this.rootView = rootView;
    this.rvLabels = rvLabels;
    this.tagNumbersTv = tagNumbersTv;
    this.titleTv = titleTv;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSpecialRoomTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialRoomTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root instead of the parent. The
    // parent, when present, still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_special_room_tag, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialRoomTagBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    // The lookup order sets which id is reported when several are missing. For example, a layout
    // lacking both close and titleTv reports close, because it is checked first.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      View dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException before
      // rvLabels and the later views are looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rv_labels;
      RecyclerView rvLabels = (RecyclerView) rootView.findViewById(id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.tagNumbersTv;
      TextView tagNumbersTv = (TextView) rootView.findViewById(id);
      if (tagNumbersTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is passed twice, once cast here for root and once as rootView_, so both fields
      // point to the same view.
      return new DialogSpecialRoomTagBinding((ConstraintLayout) rootView, bottomSpace, close,
          confirmBtn, desc, dialogBg, rootView_, rvLabels, tagNumbersTv, titleTv, topSpace);
    }
    // getResourceName gives the full package:type/entry form, which identifies the failing id in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
