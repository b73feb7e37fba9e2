/*
 * Gives typed access to the item_custom_package_cover_layout tree: inflate builds it, and bind
 * finds two children by ID, then stores them with the FrameLayout root in final fields. Lookup
 * order decides which absent ID is reported, because bind stops at the first failure and throws a
 * NullPointerException that names it.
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

public final class ItemCustomPackageCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View addView;

  /**
   * Found by ID rather than taken from the root; findViewById also checks the root, so this is the
   * root itself only if the root carries that ID.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ItemCustomPackageCoverLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View addView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.addView = addView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomPackageCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the explicit addView below runs only on request and needs a
   * non-null parent.
   */
  @NonNull
  public static ItemCustomPackageCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_package_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomPackageCoverLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name whichever view was not found.
    int id;
    missingId: {
      id = R.id.addView;
      View addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type is reported after
      // any missing ID.
      return new ItemCustomPackageCoverLayoutBinding((FrameLayout) rootView, addView, rootLayout);
    }
    // Turns the stored ID into a resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
