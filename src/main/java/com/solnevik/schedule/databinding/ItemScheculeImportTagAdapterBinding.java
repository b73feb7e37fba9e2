/*
 * Gives typed access to an item layout whose single required child is a tag-name text in a
 * MediumBoldTextView. inflate hands the new root to bind, which checks that child and casts the
 * root to ConstraintLayout before building the binding.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;
import com.solnevik.schedule.widgets.MediumBoldTextView;

public final class ItemScheculeImportTagAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tagNameText;

  private ItemScheculeImportTagAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tagNameText) {
    this.rootView = rootView;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheculeImportTagAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheculeImportTagAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching LayoutParams even when it is not attached;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_schecule_import_tag_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheculeImportTagAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_tag_name;
      MediumBoldTextView tagNameText = rootView.findViewById(id);
      if (tagNameText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the child
      // check has passed.
      return new ItemScheculeImportTagAdapterBinding((ConstraintLayout) rootView, tagNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
