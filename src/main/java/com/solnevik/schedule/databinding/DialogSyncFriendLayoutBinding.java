/*
 * Inflates or wraps the dialog_sync_friend_layout view tree and exposes its required children as
 * typed final fields. Both inflate overloads end in bind, which looks up each child by id and
 * stops at the first one that is absent. Only when every lookup succeeds does bind call the
 * private constructor, so every field is non-null on any instance that exists.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class DialogSyncFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView goSyncTv;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Only bind calls this, after all its checks; rootView and rootFrame receive the same object.
   */
  private DialogSyncFriendLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView goSyncTv,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.goSyncTv = goSyncTv;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // being attached. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_sync_friend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncFriendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.goSyncTv;
      TextView goSyncTv = rootView.findViewById(id);
      if (goSyncTv == null) {
        break missingId;
      }

      // The root itself is cast here, with no id lookup, so a root that is not a FrameLayout
      // throws ClassCastException at this point, after both id checks have passed.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new DialogSyncFriendLayoutBinding((FrameLayout) rootView, contentLayout, goSyncTv,
          rootFrame);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
