/*
 * Inflates or wraps the fragment_partner_detail_todo_list layout and exposes a FrameLayout root
 * with seven children. These are two RecyclerViews, two plain Views, a ConstraintLayout Group, a
 * TextView and a VirtualVerticalLine. Both inflate overloads pass the inflated tree to bind, which
 * resolves all seven by id in field order. The first one it cannot find stops the lookups and
 * raises a NullPointerException naming that id, so a constructed binding always holds every view.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.VirtualVerticalLine;

public final class FragmentPartnerDetailTodoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VirtualVerticalLine divider;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View myTodoEmptyView;

  @NonNull
  public final RecyclerView myTodoList;

  @NonNull
  public final View otherTodoEmptyView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one field can show or hide several views at once.
   */
  @NonNull
  public final Group otherTodoEmptyViewGroup;

  @NonNull
  public final RecyclerView partnerTodoList;

  @NonNull
  public final TextView remindTv;

  private FragmentPartnerDetailTodoListBinding(@NonNull FrameLayout rootView,
      @NonNull VirtualVerticalLine divider, @NonNull View myTodoEmptyView,
      @NonNull RecyclerView myTodoList, @NonNull View otherTodoEmptyView,
      @NonNull Group otherTodoEmptyViewGroup, @NonNull RecyclerView partnerTodoList,
      @NonNull TextView remindTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.myTodoEmptyView = myTodoEmptyView;
    this.myTodoList = myTodoList;
    this.otherTodoEmptyView = otherTodoEmptyView;
    this.otherTodoEmptyViewGroup = otherTodoEmptyViewGroup;
    this.partnerTodoList = partnerTodoList;
    this.remindTv = remindTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerDetailTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerDetailTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built; attach is forced to false and done
    // by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_partner_detail_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerDetailTodoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // VirtualVerticalLine is this app's own widget; the layout must hold that class or a
      // subclass at this id for the assignment to succeed.
      VirtualVerticalLine divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.myTodoEmptyView;
      View myTodoEmptyView = rootView.findViewById(id);
      if (myTodoEmptyView == null) {
        break missingId;
      }

      id = R.id.myTodoList;
      RecyclerView myTodoList = rootView.findViewById(id);
      if (myTodoList == null) {
        break missingId;
      }

      id = R.id.otherTodoEmptyView;
      View otherTodoEmptyView = rootView.findViewById(id);
      if (otherTodoEmptyView == null) {
        break missingId;
      }

      id = R.id.otherTodoEmptyViewGroup;
      // The Group is found by id like the other views. A null result here is reported the same way
      // as a missing view.
      Group otherTodoEmptyViewGroup = rootView.findViewById(id);
      if (otherTodoEmptyViewGroup == null) {
        break missingId;
      }

      id = R.id.partnerTodoList;
      RecyclerView partnerTodoList = rootView.findViewById(id);
      if (partnerTodoList == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = rootView.findViewById(id);
      if (remindTv == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; a different root type throws ClassCastException
      // rather than the missing-id error.
      return new FragmentPartnerDetailTodoListBinding((FrameLayout) rootView, divider,
          myTodoEmptyView, myTodoList, otherTodoEmptyView, otherTodoEmptyViewGroup,
          partnerTodoList, remindTv);
    }
    // id holds the lookup that failed, which getResourceName turns into package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
