/*
 * Holds the views of the fragment_room_bag layout: a ConstraintLayout root, an empty-state
 * FrameLayout and a RecyclerView. Both inflate overloads end in bind, which looks up each required
 * child by id. It either returns a holder with every field set or throws naming the first id it
 * could not find, so a caller never receives a partly filled object.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class FragmentRoomBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyCover;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRoomBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyCover, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyCover = emptyCover;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done by hand below, which means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_room_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBagBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break reports exactly the view that was
    // absent: with emptyCover found but no recyclerView, the message ends in id/recyclerView.
    missingId: {
      id = R.id.emptyCover;
      FrameLayout emptyCover = rootView.findViewById(id);
      if (emptyCover == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind on a view of any other type throws
      // ClassCastException.
      return new FragmentRoomBagBinding((ConstraintLayout) rootView, emptyCover, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
