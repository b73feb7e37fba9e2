/*
 * Collects six views of layout_board_menu after the layout is inflated into a caller-supplied
 * parent, among them a ViewPager2, an IndicatorView and a FrameLayout found by the id
 * parentLayout. getRoot returns the view passed to bind, not parentLayout. bind resolves each id
 * in turn and throws NullPointerException with the resource name of the first one absent.
 * Otherwise all six fields are set and non-null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.board.IndicatorView;

public final class LayoutBoardMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView boardManagerTv;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView menuBgImage;

  /**
   * parentLayout is whatever view findViewById returns for that id under the root, while getRoot
   * returns the root itself.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutBoardMenuBinding(@NonNull View rootView, @NonNull TextView boardManagerTv,
      @NonNull IndicatorView indicatorView, @NonNull ImageView menuBgImage,
      @NonNull FrameLayout parentLayout, @NonNull TextView rightTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.boardManagerTv = boardManagerTv;
    this.indicatorView = indicatorView;
    this.menuBgImage = menuBgImage;
    this.parentLayout = parentLayout;
    this.rightTv = rightTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The views are attached to parent and parent is then bound, so the lookups search the
    // parent's whole subtree, including any views it already held with the same ids.
    inflater.inflate(R.layout.layout_board_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBoardMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boardManagerTv;
      TextView boardManagerTv = rootView.findViewById(id);
      if (boardManagerTv == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.menuBgImage;
      ImageView menuBgImage = rootView.findViewById(id);
      if (menuBgImage == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      FrameLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This class only locates the ViewPager2 and sets nothing on it.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // boardManagerTv and rightTv are both TextViews, so swapping them here would compile but
      // bind each field to the other view.
      return new LayoutBoardMenuBinding(rootView, boardManagerTv, indicatorView, menuBgImage,
          parentLayout, rightTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
