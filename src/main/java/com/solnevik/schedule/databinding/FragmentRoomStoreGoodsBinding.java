/*
 * Binds the fragment_room_store_goods layout, whose root is a FrameLayout, to a holder exposing a
 * goods RecyclerView and a SmartRefreshLayout. The inflate overloads build the view tree and pass
 * it to bind. bind resolves both children by id before constructing anything, so callers get
 * either a complete holder or an exception.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnevik.schedule.R;

public final class FragmentRoomStoreGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentRoomStoreGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView goodsRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.goodsRecyclerView = goodsRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomStoreGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent, so the root's own layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomStoreGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false here and the attach happens below through addView, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_room_store_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomStoreGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup: breaking skips the
    // constructor and falls through to the throw, with id still naming the view just searched.
    missingId: {
      id = R.id.goodsRecyclerView;
      RecyclerView goodsRecyclerView = rootView.findViewById(id);
      if (goodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // findViewById also matches the root itself, but the cast to FrameLayout requires the root
      // to be that type or a ClassCastException is thrown.
      return new FragmentRoomStoreGoodsBinding((FrameLayout) rootView, goodsRecyclerView,
          refreshLayout);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing
    // refreshLayout is reported by its name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
