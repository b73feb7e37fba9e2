/*
 * Binds the package detail screen: a ConstraintLayout root holding a list and four image buttons
 * (back, create card, edit, search). The inflate methods build the tree from the layout and hand
 * it to bind. bind checks each view in the order back, create, edit, list, search, and throws a
 * NullPointerException naming the first id it cannot find. Because of that, every field of a
 * returned binding is non-null.
 */
package com.solnevik.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solnevik.schedule.R;

public final class ActivityPackageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView createCardImage;

  @NonNull
  public final ImageView editAnkiImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView searchCardImage;

  private ActivityPackageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView createCardImage,
      @NonNull ImageView editAnkiImage, @NonNull RecyclerView listView,
      @NonNull ImageView searchCardImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.createCardImage = createCardImage;
    this.editAnkiImage = editAnkiImage;
    this.listView = listView;
    this.searchCardImage = searchCardImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's root; addView below does
    // the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break anywhere in this block skips the constructor call, and id still holds the failed
    // lookup's id for the message below.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.createCardTv;
      ImageView createCardImage = rootView.findViewById(id);
      if (createCardImage == null) {
        break missingId;
      }

      id = R.id.editAnkiImg;
      ImageView editAnkiImage = rootView.findViewById(id);
      if (editAnkiImage == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.searchCardImg;
      ImageView searchCardImage = rootView.findViewById(id);
      if (searchCardImage == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityPackageDetailBinding((ConstraintLayout) rootView, backImage, createCardImage,
          editAnkiImage, listView, searchCardImage);
    }
    // The int id is resolved to its resource name, so a missing listView gives a message ending in
    // id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
