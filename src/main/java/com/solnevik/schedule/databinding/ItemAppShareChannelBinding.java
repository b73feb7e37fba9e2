/*
 * Binds the item_app_share_channel layout, a ConstraintLayout root holding one ImageView with id
 * iv_share_channel, exposed as shareChannelIcon. inflate builds the tree and calls bind. bind
 * returns the binding, or throws a NullPointerException naming iv_share_channel when that view is
 * absent.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemAppShareChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareChannelIcon;

  private ItemAppShareChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareChannelIcon) {
    this.rootView = rootView;
    this.shareChannelIcon = shareChannelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the item root, not the parent. The
    // parent only provides LayoutParams, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_app_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppShareChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_share_channel;
      // A view with this id that is not an ImageView fails here with ClassCastException rather
      // than with the NullPointerException below.
      ImageView shareChannelIcon = (ImageView) rootView.findViewById(id);
      if (shareChannelIcon == null) {
        break missingId;
      }

      // The root cast runs only after the child was found.
      return new ItemAppShareChannelBinding((ConstraintLayout) rootView, shareChannelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
