/*
 * Gives typed access to the six child views of the activity_system_msg layout: two images, a list,
 * a refresh layout, a title view and one untyped view. The inflate overloads create the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all of them exist. Otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.CommonTitleView;

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final RecyclerView msgList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * Typed as plain View, so any view class under v_point is accepted. This lookup can fail only
   * when the id is absent, never because of a class mismatch.
   */
  @NonNull
  public final View pointView;

  /**
   * The arguments must follow the same order as the call in bind. emptyImage and headerBackground
   * are both ImageViews, so swapping them would compile and bind the wrong views.
   */
  private ActivitySystemMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull ImageView headerBackground,
      @NonNull RecyclerView msgList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CommonTitleView titleView, @NonNull View pointView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.headerBackground = headerBackground;
    this.msgList = msgList;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. A non-null parent
    // still supplies layout params, and a null parent with attachToParent set to true makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Field names differ from the layout ids: iv_empty fills emptyImage, iv_header_bg fills
      // headerBackground, and so on. When several views are absent, the first in this order is the
      // one reported.
      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.rv_msg_list;
      RecyclerView msgList = rootView.findViewById(id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.sml_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // titleView is bound from the id stool and must be a CommonTitleView, or the assignment
      // throws a ClassCastException.
      id = R.id.stool;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_point;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivitySystemMsgBinding((ConstraintLayout) rootView, emptyImage, headerBackground,
          msgList, refreshLayout, titleView, pointView);
    }
    // The id still holds the value that failed, and it is turned into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
