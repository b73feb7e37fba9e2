/*
 * Wraps the item_board_menu_layout layout, whose root view is itself a RecyclerView, so no child
 * lookup is done. rootView and recyclerView end up pointing at that same object, which makes
 * getRoot and the recyclerView field interchangeable.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

import java.util.Objects;

public final class ItemBoardMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemBoardMenuLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_board_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardMenuLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // The layout root is the list itself, so this field is the root cast to RecyclerView rather
    // than a findViewById result; any other root type fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemBoardMenuLayoutBinding((RecyclerView) rootView, recyclerView);
  }
}
