/*
 * Binds the item_add_count_down_bg layout: a FrameLayout root holding one SquareRoundImageView.
 * inflate creates the tree and delegates to bind. bind finds the single child or throws naming it.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.SquareRoundImageView;

/**
 * item layout for [item_add_count_down_bg].
 * item引用布局[item_add_count_down_bg]的ViewBinding定义
 */
public final class ItemAddCountDownBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * [item_add_count_down_bg]对应id为[image]的view.
   */
  @NonNull
  public final SquareRoundImageView image;

  private ItemAddCountDownBgBinding(@NonNull FrameLayout rootView,
      @NonNull SquareRoundImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCountDownBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached. It is then added to parent only when attachToParent
   * is true, and in that case parent must not be null.
   */
  @NonNull
  public static ItemAddCountDownBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_count_down_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCountDownBgBinding bind(@NonNull View rootView) {
    // Set before the only lookup, so the error message below always names the image id.
    int id;
    missingId: {
      id = R.id.image;
      // A view with this id that is not a SquareRoundImageView makes the typed assignment throw
      // ClassCastException instead of returning null.
      SquareRoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ItemAddCountDownBgBinding((FrameLayout) rootView, image);
    }
    // Reached only when the image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
