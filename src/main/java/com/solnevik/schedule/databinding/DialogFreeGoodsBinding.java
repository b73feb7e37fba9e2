/*
 * Binds the dialog_free_goods tree to typed fields: two RecyclerViews, four ImageViews, a
 * ConstraintLayout Group, a plain View, a nested ConstraintLayout and the root itself. The inflate
 * overloads build the tree and hand its root to bind. bind resolves each child by id and returns a
 * binding only when all are found, throwing on the first missing one.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

/**
 * Generated ViewBinding for dialog_free_goods layout.
 */
public final class DialogFreeGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Matches the id R.id.CommonFreeGoods exactly, capital letter included. As a Group, its
   * visibility also applies to the views it references.
   */
  @NonNull
  public final Group CommonFreeGoods;

  /**
   * Typed as a plain View, so any view class with this id is accepted without a cast.
   */
  @NonNull
  public final View closeClickView;

  @NonNull
  public final ImageView freeFlag;

  @NonNull
  public final RecyclerView freeRecyclerView;

  /**
   * A ConstraintLayout found by id inside the tree, distinct from the root that rootLayout holds.
   */
  @NonNull
  public final ConstraintLayout layoutWrapper;

  @NonNull
  public final ImageView putToBagImage;

  /**
   * Same object as rootView and getRoot(); it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vipFreeFlag;

  @NonNull
  public final RecyclerView vipFreeRecyclerView;

  @NonNull
  public final ImageView vipGetGoods;

  private DialogFreeGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group CommonFreeGoods, @NonNull View closeClickView, @NonNull ImageView freeFlag,
      @NonNull RecyclerView freeRecyclerView, @NonNull ConstraintLayout layoutWrapper,
      @NonNull ImageView putToBagImage, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView vipFreeFlag, @NonNull RecyclerView vipFreeRecyclerView,
      @NonNull ImageView vipGetGoods) {
    this.rootView = rootView;
    this.CommonFreeGoods = CommonFreeGoods;
    this.closeClickView = closeClickView;
    this.freeFlag = freeFlag;
    this.freeRecyclerView = freeRecyclerView;
    this.layoutWrapper = layoutWrapper;
    this.putToBagImage = putToBagImage;
    this.rootLayout = rootLayout;
    this.vipFreeFlag = vipFreeFlag;
    this.vipFreeRecyclerView = vipFreeRecyclerView;
    this.vipGetGoods = vipGetGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params, and it must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_free_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeGoodsBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path can report which view was missing.
    int id;
    missingId: {
      id = R.id.CommonFreeGoods;
      Group CommonFreeGoods = (Group) rootView.findViewById(id);
      if (CommonFreeGoods == null) {
        break missingId;
      }

      id = R.id.closeClickView;
      View closeClickView = rootView.findViewById(id);
      if (closeClickView == null) {
        break missingId;
      }

      id = R.id.freeFlag;
      ImageView freeFlag = (ImageView) rootView.findViewById(id);
      if (freeFlag == null) {
        break missingId;
      }

      id = R.id.freeRecyclerView;
      RecyclerView freeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (freeRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutWrapper;
      ConstraintLayout layoutWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (layoutWrapper == null) {
        break missingId;
      }

      id = R.id.putToBagImage;
      ImageView putToBagImage = (ImageView) rootView.findViewById(id);
      if (putToBagImage == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so there is no null check and id is left
      // unchanged.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.vipFreeFlag;
      ImageView vipFreeFlag = (ImageView) rootView.findViewById(id);
      if (vipFreeFlag == null) {
        break missingId;
      }

      id = R.id.vipFreeRecyclerView;
      RecyclerView vipFreeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (vipFreeRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipGetGoods;
      ImageView vipGetGoods = (ImageView) rootView.findViewById(id);
      if (vipGetGoods == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same ConstraintLayout.
      return new DialogFreeGoodsBinding((ConstraintLayout) rootView, CommonFreeGoods, closeClickView,
          freeFlag, freeRecyclerView, layoutWrapper, putToBagImage, rootLayout, vipFreeFlag,
          vipFreeRecyclerView, vipGetGoods);
    }
    // Example: with layoutWrapper missing, the break comes right after freeRecyclerView succeeds,
    // id holds R.id.layoutWrapper, and putToBagImage and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
