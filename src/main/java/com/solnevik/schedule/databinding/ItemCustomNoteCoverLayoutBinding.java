/*
 * Binds the item_custom_note_cover_layout tree, whose root is a FrameLayout. bind fetches two
 * children by ID and uses the root itself for container, then stores all four references in final
 * fields. inflate creates the tree and hands it to bind. If either lookup finds nothing, bind
 * throws a NullPointerException naming that ID instead of returning.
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

public final class ItemCustomNoteCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child View found by ID; it is unrelated to the parent.addView call in inflate despite the
   * shared name.
   */
  @NonNull
  public final View addView;

  /**
   * Always the root FrameLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View vipFlag;

  private ItemCustomNoteCoverLayoutBinding(@NonNull FrameLayout rootView, @NonNull View addView,
      @NonNull FrameLayout container, @NonNull View vipFlag) {
    this.rootView = rootView;
    this.addView = addView;
    this.container = container;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomNoteCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added by hand only if attachToParent is true, which needs
   * a non-null parent.
   */
  @NonNull
  public static ItemCustomNoteCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_note_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomNoteCoverLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, with id naming the lookup that failed.
    missingId: {
      id = R.id.addView;
      View addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      // Takes the root directly, so it needs no lookup or null check; a non-FrameLayout root
      // throws ClassCastException here, before vipFlag is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.vipFlag;
      View vipFlag = rootView.findViewById(id);
      if (vipFlag == null) {
        break missingId;
      }

      return new ItemCustomNoteCoverLayoutBinding((FrameLayout) rootView, addView, container,
          vipFlag);
    }
    // The message names the resource ID, so an absent vipFlag is reported by name rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
