/*
 * Holds the views of an inflated item_labels layout. inflate builds and optionally attaches the
 * tree, then bind finds the labels RecyclerView and the tagNameTv text view by id and stores them
 * with the LinearLayout root.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ItemLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView labels;

  @NonNull
  public final TextView tagNameTv;

  private ItemLabelsBinding(@NonNull LinearLayout root, @NonNull RecyclerView labels,
      @NonNull TextView tagNameTv) {
    this.root = root;
    this.labels = labels;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the view and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.labels;
      // The assignment casts the found view to RecyclerView, so another view type under labels
      // throws ClassCastException instead of the missing-view error.
      RecyclerView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.tagNameTv;
      TextView tagNameTv = rootView.findViewById(id);
      if (tagNameTv == null) {
        break missingId;
      }

      return new ItemLabelsBinding((LinearLayout) rootView, labels, tagNameTv);
    }
    // Reached only by a break. getResourceName turns id into its full name, for example one ending
    // in id/tagNameTv if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
