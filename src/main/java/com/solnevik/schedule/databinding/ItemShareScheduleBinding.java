/*
 * Holds typed references to the item_share_schedule layout: a ConstraintLayout root with a share
 * TextView and two item TextViews. Both inflate overloads delegate to bind. bind fetches the
 * children in a fixed order and throws a NullPointerException naming the first missing ID.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemShareScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnShare;

  /**
   * Same instance as rootView, because bind casts the root view and stores it in both fields.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSubItem;

  private ItemShareScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnShare,
      @NonNull ConstraintLayout root, @NonNull TextView tvItem, @NonNull TextView tvSubItem) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.root = root;
    this.tvItem = tvItem;
    this.tvSubItem = tvSubItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the inflated root; attaching is done by hand below, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_share_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareScheduleBinding bind(@NonNull View rootView) {
    // id tracks the ID of the latest lookup so that the message after the labeled block names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.btnShare;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // The cast comes after the btnShare lookup, so a missing btnShare is reported before a wrong
      // root type raises a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvItem;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvSubItem;
      TextView tvSubItem = rootView.findViewById(id);
      if (tvSubItem == null) {
        break missingId;
      }

      return new ItemShareScheduleBinding((ConstraintLayout) rootView, btnShare, root, tvItem,
          tvSubItem);
    }
    // Only a break reaches here; the resource name of id, for example the one for tvSubItem,
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
