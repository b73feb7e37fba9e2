/*
 * Exposes the views of the dialog_select_package_layout layout through public final fields, with a
 * ConstraintLayout as the root. inflate creates the tree and passes its root to bind. bind finds
 * six children by id and takes rootLayout from the root by cast, then calls the private
 * constructor. If an id is not found, bind throws instead of returning, so callers never see a
 * partly bound instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSelectPackageLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootLayout points to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both bgView and viewBg are plain View fields bound from two different ids, bgView and viewBg,
   * so the layout must contain both.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Only the RecyclerView reference is stored; nothing here sets its adapter.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Comes from casting the root in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  private DialogSelectPackageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeImg, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView list, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.list = list;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters for that parent
    // while keeping it detached until the step below.
    View root = inflater.inflate(R.layout.dialog_select_package_layout, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPackageLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // With bgView present but closeImg and viewBg both missing, the message names closeImg,
    // because lookups stop at the first failure in this order.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout, even after the
      // earlier lookups succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogSelectPackageLayoutBinding((ConstraintLayout) rootView, bgView, closeImg,
          contentLayout, list, rootLayout, tvTitle, viewBg);
    }
    // Reached only through a break, with id holding the failed lookup whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
